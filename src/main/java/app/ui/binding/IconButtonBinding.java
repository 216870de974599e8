/*
 * Binds a ConstraintLayout root to an OmegaCenterIconButton, an image, a title and a subtitle, and
 * also exposes the root a second time as content. Only bind is offered, so the layout must already
 * be inflated. bind returns a binding once every required child is found; otherwise it throws,
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

import com.omega_r.libs.OmegaCenterIconButton;

public final class IconButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OmegaCenterIconButton iconButton;

  @NonNull
  public final ImageView image;

  /**
   * Refers to the same object as the root view, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private IconButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull OmegaCenterIconButton iconButton, @NonNull ImageView image,
      @NonNull ConstraintLayout content, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.image = image;
    this.content = content;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconButtonBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error below can name it.
    int id;
    // Children are checked in the order button, image, title, subtitle, and the first one absent
    // is the one reported.
    missingId: {
      id = ViewIds.ICON_BUTTON;
      OmegaCenterIconButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = ViewIds.ICON_IMAGE;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This cast needs no lookup and never breaks out, so id still holds ICON_IMAGE here; a
      // failed cast throws ClassCastException rather than the missing-view error.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ViewIds.ICON_TITLE;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.ICON_SUBTITLE;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new IconButtonBinding((ConstraintLayout) rootView, iconButton, image, content, title,
          subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
