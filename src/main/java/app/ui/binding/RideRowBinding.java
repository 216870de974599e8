/*
 * Binds an already inflated ride row whose root is a ConstraintLayout, giving typed references to
 * three ImageViews, three TextViews and a ConstraintLayout Group. bind looks up the seven children
 * in a fixed order. It stops at the first missing one with a NullPointerException naming its id,
 * and otherwise passes all of them to the private constructor. There is no inflate method, so
 * callers inflate the row themselves and then call bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.StringResourceIds;

/**
 * View binding for a ride row item.
 */
public final class RideRowBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageView avatar;
  public final TextView nameLabel;
  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling it
   * shows or hides them together rather than one by one.
   */
  public final Group detailsGroup;
  public final TextView timeLabel;
  public final ImageView statusIcon;
  public final TextView priceLabel;
  public final ImageView arrowIcon;

  /**
   * Private, so bind is the only way in. The parameter order must match the call in bind exactly,
   * because the three TextView and three ImageView parameters can be swapped without a compile
   * error.
   */
  private RideRowBinding(ConstraintLayout root, ImageView avatar, TextView nameLabel,
      Group detailsGroup, TextView timeLabel, ImageView statusIcon, TextView priceLabel,
      ImageView arrowIcon) {
    this.root = root;
    this.avatar = avatar;
    this.nameLabel = nameLabel;
    this.detailsGroup = detailsGroup;
    this.timeLabel = timeLabel;
    this.statusIcon = statusIcon;
    this.priceLabel = priceLabel;
    this.arrowIcon = arrowIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static RideRowBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so after a break it names the first child that
    // returned null.
    missingId: {
      id = StringResourceIds.ride_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = StringResourceIds.ride_name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = StringResourceIds.ride_details_group;
      Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }

      id = StringResourceIds.ride_time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = StringResourceIds.ride_status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = StringResourceIds.ride_price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = StringResourceIds.ride_arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      return new RideRowBinding((ConstraintLayout) rootView, avatar, nameLabel, detailsGroup,
          timeLabel, statusIcon, priceLabel, arrowIcon);
    }
    // Example: if avatar, name label and details group are found but ride_time_label is absent, id
    // equals StringResourceIds.ride_time_label and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
