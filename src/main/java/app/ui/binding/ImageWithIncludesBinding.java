/*
 * Binds the image_with_includes layout: an image plus two included sub-layouts, each wrapped in
 * its own binding. inflate creates the layout and defers to bind. bind looks up image_view,
 * header_layout and footer_layout in that order, turning the last two into MotionLayoutBinding and
 * ShimmerFrameBinding. It throws naming the first id it cannot find, and the root must be a
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class ImageWithIncludesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Wraps the view found under header_layout, and that view is reached through this binding.
   */
  @NonNull
  public final MotionLayoutBinding headerBinding;

  @NonNull
  public final ShimmerFrameBinding footerBinding;

  private ImageWithIncludesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull MotionLayoutBinding headerBinding,
      @NonNull ShimmerFrameBinding footerBinding) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageWithIncludesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that leaves the inflated root detached, with no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageWithIncludesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.image_with_includes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageWithIncludesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The header binding is built before footer_layout is looked up, so it is created even when
      // the footer turns out to be missing.
      MotionLayoutBinding binding_headerBinding = MotionLayoutBinding.bind(headerBinding);

      id = R.id.footer_layout;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      ShimmerFrameBinding binding_footerBinding = ShimmerFrameBinding.bind(footerBinding);

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, and it runs
      // only after all lookups have passed.
      return new ImageWithIncludesBinding((ConstraintLayout) rootView, imageView,
          binding_headerBinding, binding_footerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
