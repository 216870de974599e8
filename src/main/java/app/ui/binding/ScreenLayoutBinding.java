/*
 * Maps the screen layout to typed fields: a ConstraintLayout root with a title, a frame container
 * and three includes wrapped as ProgressFrameBinding, ImageViewsBinding and ItemImageTextBinding.
 * inflate produces the root and passes it to bind, which casts the root for contentLayout first
 * and then resolves the title, progress frame, body, frame container and toolbar in that order. A
 * null lookup ends the walk with a NullPointerException naming that id, so a returned binding has
 * every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class ScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ProgressFrameBinding headerBinding;

  @NonNull
  public final ImageViewsBinding bodyBinding;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Built from the child with the toolbar id, wrapped as ItemImageTextBinding.
   */
  @NonNull
  public final ItemImageTextBinding footerBinding;

  private ScreenLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleView,
      @NonNull ProgressFrameBinding headerBinding, @NonNull ImageViewsBinding bodyBinding,
      @NonNull FrameLayout frameLayout, @NonNull ItemImageTextBinding footerBinding) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.headerBinding = headerBinding;
    this.bodyBinding = bodyBinding;
    this.frameLayout = frameLayout;
    this.footerBinding = footerBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the layout root is returned; addView below handles
    // attachToParent.
    View root = inflater.inflate(LayoutIds.screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = StringResourceIds.screenTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = StringResourceIds.progressFrame;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      ProgressFrameBinding binding_headerBinding = ProgressFrameBinding.bind(headerBinding);

      id = StringResourceIds.body;
      // Each include is null-checked as a raw View before its binding's bind gets it, so missing
      // includes are reported by this method with their id.
      View bodyBinding = ViewBindings.findChildViewById(rootView, id);
      if (bodyBinding == null) {
        break missingId;
      }
      ImageViewsBinding binding_bodyBinding = ImageViewsBinding.bind(bodyBinding);

      id = StringResourceIds.frameContainer;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = StringResourceIds.toolbar;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      ItemImageTextBinding binding_footerBinding = ItemImageTextBinding.bind(footerBinding);

      return new ScreenLayoutBinding((ConstraintLayout) rootView, contentLayout, titleView,
          binding_headerBinding, binding_bodyBinding, frameLayout, binding_footerBinding);
    }
    // Example: with the title present and the body missing, the progress frame is already wrapped,
    // yet id holds StringResourceIds.body and that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
