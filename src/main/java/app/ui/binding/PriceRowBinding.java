/*
 * Binds an existing price row: a ConstraintLayout root containing two inner ConstraintLayouts, a
 * label, a title and a value TextView. There is no inflate method; bind resolves the five ids in
 * field order and throws with the resource name of the first missing one, otherwise it hands all
 * views to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

public final class PriceRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  private PriceRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstContainer, @NonNull TextView labelView,
      @NonNull ConstraintLayout secondContainer, @NonNull TextView titleView,
      @NonNull TextView valueView) {
    this.rootView = rootView;
    this.firstContainer = firstContainer;
    this.labelView = labelView;
    this.secondContainer = secondContainer;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceRowBinding bind(@NonNull View rootView) {
    int id;
    // A trace: if the label is found but secondContainer is not, id equals the secondContainer id
    // when the break runs, so the message names that id and the title and value ids are never
    // looked up.
    missingId: {
      id = StringResourceIds.firstContainer;
      ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = StringResourceIds.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = StringResourceIds.secondContainer;
      ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = StringResourceIds.priceRowTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = StringResourceIds.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The root is cast only at construction, after all five lookups, so a non-ConstraintLayout
      // root shows up as ClassCastException only when every child was found.
      return new PriceRowBinding((ConstraintLayout) rootView, firstContainer, labelView, secondContainer, titleView, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
