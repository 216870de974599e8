/*
 * Binds a ConstraintLayout root to a top image, a title, a subtitle and a bottom image. The
 * one-argument inflate calls the full inflate with no parent, which inflates the layout and passes
 * its root to bind; bind can also be given a view inflated elsewhere. bind looks up the four
 * children in order and returns a binding only when all exist; otherwise it throws with the
 * resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

/**
 * A view binding to the {@link LayoutIds#SCROLLABLE_TWO_IMAGE_TITLE_SUBTITLE_BUTTON} layout.
 */
public final class TwoImageBinding implements ViewBinding {

  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * The top image of this view.
   */
  @NonNull
  public final ImageView topImage;

  /**
   * The title of this view.
   */
  @NonNull
  public final TextView title;

  /**
   * The TextView which holds the subtitle text.
   */
  @NonNull
  public final TextView subtitle;

  /**
   * The bottom image of this view.
   */
  @NonNull
  public final ImageView bottomImage;

  private TwoImageBinding(@NonNull ConstraintLayout root, @NonNull ImageView topImage,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView bottomImage) {
    this.root = root;
    this.topImage = topImage;
    this.title = title;
    this.subtitle = subtitle;
    this.bottomImage = bottomImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TwoImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the root itself; attaching, if asked for,
    // is done next and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.SCROLLABLE_TWO_IMAGE_TITLE_SUBTITLE_BUTTON, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoImageBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error below can name it.
    int id;
    // Checking stops at the first miss; a layout lacking both the subtitle and the bottom image is
    // reported as missing CARD_SUBTITLE.
    missingId: {
      id = ViewIds.TOP_IMAGE;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = ViewIds.CARD_TITLE;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.CARD_SUBTITLE;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.BOTTOM_IMAGE;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after every child check
      // has passed.
      return new TwoImageBinding((ConstraintLayout) rootView, topImage, title, subtitle,
          bottomImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
