/*
 * Holds typed references to the views of the content_details layout, so callers can reach them
 * without repeated lookups. Either inflate creates the layout and passes its root to bind, or a
 * caller passes an already-inflated root straight to bind. bind finds each required child by id
 * and wraps the view found under section_layout in an IconButtonBinding. It builds the instance
 * only when every lookup succeeds, and otherwise throws naming the first missing id. The root must
 * be a ConstraintLayout, and containerLayout refers to that same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class ContentDetailsBinding implements ViewBinding {
  /**
   * Same object as containerLayout, because bind casts the one view it receives for both.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Holds the binding for the view included under section_layout, not the raw view.
   */
  @NonNull
  public final IconButtonBinding sectionBinding;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final TextView priceView;

  private ContentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout detailsLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull IconButtonBinding sectionBinding,
      @NonNull TextView totalView, @NonNull TextView priceView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.detailsLayout = detailsLayout;
    this.containerLayout = containerLayout;
    this.sectionBinding = sectionBinding;
    this.totalView = totalView;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent without attaching
    // the root. Attaching happens below only when asked, and then parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.content_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in this order, so an exception reports the first missing id in this order, not
    // in field order. For example, content_layout is checked before section_layout, which is
    // checked before details_layout.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.section_layout;
      View sectionBinding = ViewBindings.findChildViewById(rootView, id);
      if (sectionBinding == null) {
        break missingId;
      }
      IconButtonBinding binding_sectionBinding = IconButtonBinding.bind(sectionBinding);

      id = R.id.details_layout;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.details_price_view;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root itself, so it can never be missing.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.details_total_view;
      TextView totalView = ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      return new ContentDetailsBinding((ConstraintLayout) rootView, contentLayout, detailsLayout,
          containerLayout, binding_sectionBinding, totalView, priceView);
    }
    // id still holds the id that failed, so the message carries its full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
