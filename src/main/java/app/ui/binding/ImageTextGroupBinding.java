/*
 * Binds an existing view that holds an image, a title, a subtitle and a ConstraintLayout Group,
 * exposing them as typed fields. bind looks them up in that order and throws with the resource
 * name of the first id that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

public final class ImageTextGroupBinding implements ViewBinding {
  /**
   * Typed as plain View: unlike the ConstraintLayout roots in the other bindings, bind never casts
   * it, so a root of any view type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Group groupView;

  private ImageTextGroupBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull Group groupView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.groupView = groupView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = StringResourceIds.imageTextImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = StringResourceIds.imageTextTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = StringResourceIds.imageTextSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = StringResourceIds.imageTextGroup;
      // The generic lookup is cast to Group at this assignment, so a view with this id that is not
      // a Group throws ClassCastException instead of the missing-view exception.
      Group groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      return new ImageTextGroupBinding(rootView, imageView, titleView, subtitleView, groupView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
