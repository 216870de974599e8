/*
 * Binds an already inflated item view, a ConstraintLayout root holding an icon and a label, into
 * typed fields; callers inflate the layout themselves, since only bind is offered. Lookups run
 * icon first, then label, and the first one that returns null ends in a NullPointerException
 * carrying that resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  /**
   * Not a separate child: the root view cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  private ImageTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView labelView, @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelView = labelView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    missingId: {
      id = StringResourceIds.icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = StringResourceIds.label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new ImageTextItemBinding((ConstraintLayout) rootView, iconView, labelView,
          containerLayout);
    }
    // Example: with the icon present and the label absent, id holds StringResourceIds.label here,
    // so the message names the label's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
