/*
 * Binds an already inflated header view. bind finds an ImageView and two TextViews under the root
 * and stores them, with the root cast to ConstraintLayout. There is no inflate method, so the
 * caller must supply a view tree that already contains these ids.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

/**
 * View binding for a header with an icon and two labels.
 */
public final class RideHeaderBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageView headerIcon;
  public final TextView titleLabel;
  public final TextView subtitleLabel;

  private RideHeaderBinding(ConstraintLayout root, ImageView headerIcon, TextView titleLabel,
      TextView subtitleLabel) {
    this.root = root;
    this.headerIcon = headerIcon;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static RideHeaderBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing id. The code after
    // the block turns that id into a resource name for the NullPointerException message.
    missingId: {
      id = StringResourceIds.header_icon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = StringResourceIds.header_title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = StringResourceIds.header_subtitle_label;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new RideHeaderBinding((ConstraintLayout) rootView, headerIcon, titleLabel,
          subtitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
