/*
 * Binds a NestedScrollView root to two Guidelines, an image, a RecyclerView and a label. Only the
 * three-argument inflate is offered; it inflates the layout and passes it to bind. bind finds the
 * five children in a fixed order and returns a binding only once each exists; otherwise it throws
 * with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

public final class ScrollGuidelineBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A Guideline is a zero-size ConstraintLayout helper that serves only as an anchor for
   * constraints.
   */
  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView label;

  private ScrollGuidelineBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline topGuideline, @NonNull ImageView image, @NonNull RecyclerView list,
      @NonNull Guideline bottomGuideline, @NonNull TextView label) {
    this.rootView = rootView;
    this.topGuideline = topGuideline;
    this.image = image;
    this.list = list;
    this.bottomGuideline = bottomGuideline;
    this.label = label;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root; a true flag would make inflate return
    // the parent.
    View root = inflater.inflate(LayoutIds.SCROLLABLE_IMAGE_LIST, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollGuidelineBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error below can name it.
    int id;
    // A layout missing both the image and the bottom guideline is reported as missing IMAGE, the
    // earlier lookup.
    missingId: {
      id = ViewIds.TOP_GUIDELINE;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = ViewIds.IMAGE;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.IMAGE_LIST;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.BOTTOM_GUIDELINE;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = ViewIds.CAPTION;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this cast throws ClassCastException, even though
      // every child was found.
      return new ScrollGuidelineBinding((NestedScrollView) rootView, topGuideline, image, list, bottomGuideline, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
