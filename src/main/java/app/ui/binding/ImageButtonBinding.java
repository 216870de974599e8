/*
 * Binds a ConstraintLayout root to an image, a button and a label, and exposes the root again as
 * layout. bind must be given an already inflated view. It returns the binding when all three
 * children are found; otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

public final class ImageButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView label;

  private ImageButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ImageView image, @NonNull Button button, @NonNull TextView label) {
    this.rootView = rootView;
    this.layout = layout;
    this.image = image;
    this.button = button;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error below can name it.
    int id;
    missingId: {
      // The cast runs before id is first assigned and cannot break out, so the error path only
      // ever sees an id set by a later lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.PANEL_IMAGE;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.PANEL_BUTTON;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This check is reached only if image and button were found; with button and label both
      // absent, only PANEL_BUTTON is named.
      id = ViewIds.LABEL;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ImageButtonBinding((ConstraintLayout) rootView, layout, image, button, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
