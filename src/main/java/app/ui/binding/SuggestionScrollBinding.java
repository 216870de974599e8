/*
 * Inflates or binds a layout whose root is a NestedScrollView holding a ConstraintLayout, a
 * HorizontalScrollView and two suggestion item views. inflate passes a null parent to
 * inflateAndAttach, which inflates without attaching, optionally adds the root to the parent, then
 * binds it. bind resolves four ids in order and throws with the resource name of the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import io.galvito.customer.common.widget.SmartSuggestionWidgetItemView;

public final class SuggestionScrollBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Both suggestion fields share one view class and are told apart only by the id each was found
   * with.
   */
  @NonNull
  public final SmartSuggestionWidgetItemView firstSuggestionView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final SmartSuggestionWidgetItemView secondSuggestionView;

  private SuggestionScrollBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull SmartSuggestionWidgetItemView firstSuggestionView,
      @NonNull HorizontalScrollView scrollView,
      @NonNull SmartSuggestionWidgetItemView secondSuggestionView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstSuggestionView = firstSuggestionView;
    this.scrollView = scrollView;
    this.secondSuggestionView = secondSuggestionView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached and without LayoutParams derived from a
    // parent.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static SuggestionScrollBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root instead of the parent;
    // attaching is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.suggestionScroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = StringResourceIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = StringResourceIds.firstSuggestionView;
      // The generic lookup is cast to the item view class here; a view with this id of a different
      // class throws ClassCastException rather than the missing-view exception.
      SmartSuggestionWidgetItemView firstSuggestionView = ViewBindings.findChildViewById(rootView, id);
      if (firstSuggestionView == null) {
        break missingId;
      }

      id = StringResourceIds.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = StringResourceIds.secondSuggestionView;
      SmartSuggestionWidgetItemView secondSuggestionView = ViewBindings.findChildViewById(rootView, id);
      if (secondSuggestionView == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all four lookups succeed, so a root of
      // another type fails here and not earlier.
      return new SuggestionScrollBinding((NestedScrollView) rootView, contentLayout, firstSuggestionView, scrollView, secondSuggestionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
