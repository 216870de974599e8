/*
 * Exposes the image-list layout through typed fields: a ConstraintLayout root with an image, an
 * included progress frame, a content frame, a RecyclerView and a caption. The inflate overloads
 * inflate the layout and pass its root to bind, which resolves the five children in order and
 * stops at the first missing one with a NullPointerException naming its id. The progress frame is
 * not kept as a raw view; it is wrapped in its own ProgressFrameBinding, so callers reach its
 * children through headerBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

public final class ImageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Nested binding built from the child found under the progressFrame id.
   */
  @NonNull
  public final ProgressFrameBinding headerBinding;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView textView;

  private ImageListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ProgressFrameBinding headerBinding, @NonNull FrameLayout frameLayout,
      @NonNull RecyclerView listView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.headerBinding = headerBinding;
    this.frameLayout = frameLayout;
    this.listView = listView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done after inflation
    // so the returned view is always the layout root.
    View root = inflater.inflate(LayoutIds.imageList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageListBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    missingId: {
      id = StringResourceIds.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = StringResourceIds.progressFrame;
      // The raw view is null-checked before ProgressFrameBinding.bind sees it, so a missing
      // include produces this method's missing-id message; anything thrown inside that nested bind
      // passes through unchanged.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      ProgressFrameBinding binding_headerBinding = ProgressFrameBinding.bind(headerBinding);

      id = StringResourceIds.contentFrame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = StringResourceIds.contentList;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = StringResourceIds.caption;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-id message.
      return new ImageListBinding((ConstraintLayout) rootView, imageView, binding_headerBinding,
          frameLayout, listView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
