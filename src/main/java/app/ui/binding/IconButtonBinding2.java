/*
 * Binds a small icon-button layout rooted in a ConstraintLayout, exposing the button, its image
 * and two text views as fields. Only bind is offered, so the tree must already be inflated
 * elsewhere; bind resolves the four ids in order and throws, naming the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import com.omega_r.libs.OmegaCenterIconButton;

public final class IconButtonBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final OmegaCenterIconButton iconButton;

  public final ImageView iconView;

  public final TextView titleText;

  public final TextView subtitleText;

  private IconButtonBinding2(ConstraintLayout rootView,
      OmegaCenterIconButton iconButton, ImageView iconView,
      TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView is cast to ConstraintLayout only on success. When an id is missing the cast is never
   * reached, so a wrong root type shows up only once every child has been found.
   */
  public static IconButtonBinding2 bind(View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = ViewIds.iconButton;
      OmegaCenterIconButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = ViewIds.iconButtonImage;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.iconButtonTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.iconButtonSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new IconButtonBinding2((ConstraintLayout) rootView, iconButton, iconView, titleText,
          subtitleText);
    }
    // id still holds the failed lookup, for example iconButtonTitle if the title is absent, even
    // though the two lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
