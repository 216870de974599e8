/*
 * Wraps the ride detail layout, a ConstraintLayout holding five ImageViews and five TextViews, in
 * a binding with typed references. inflate builds LayoutIds.ride_detail and passes the new root to
 * bind. bind finds the ten required children in a fixed order and throws on the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

/**
 * View binding for the ride detail layout.
 */
public final class RideDetailBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageView startIcon;
  public final TextView startLabel;
  public final ImageView middleIcon;
  public final TextView middleLabel;
  public final TextView endLabel;
  public final ImageView endIcon;
  public final ImageView badgeIcon;
  public final TextView badgeLabel;
  public final ImageView actionIcon;
  public final TextView actionLabel;

  /**
   * Private, so bind is the only way to build an instance. ImageView and TextView parameters
   * alternate, but endLabel comes before endIcon, so the call in bind must keep exactly this
   * order. A mismatch between two same-typed slots would still compile.
   */
  private RideDetailBinding(ConstraintLayout root, ImageView startIcon, TextView startLabel,
      ImageView middleIcon, TextView middleLabel, TextView endLabel, ImageView endIcon,
      ImageView badgeIcon, TextView badgeLabel, ImageView actionIcon, TextView actionLabel) {
    this.root = root;
    this.startIcon = startIcon;
    this.startLabel = startLabel;
    this.middleIcon = middleIcon;
    this.middleLabel = middleLabel;
    this.endLabel = endLabel;
    this.endIcon = endIcon;
    this.badgeIcon = badgeIcon;
    this.badgeLabel = badgeLabel;
    this.actionIcon = actionIcon;
    this.actionLabel = actionLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static RideDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The view is inflated unattached and added
   * afterwards, so bind always gets the layout's own root.
   */
  public static RideDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    int layoutId = LayoutIds.ride_detail;
    View root = inflater.inflate(layoutId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RideDetailBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first child not found.
    // Views after that one are not searched.
    missingId: {
      id = StringResourceIds.start_icon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = StringResourceIds.start_label;
      TextView startLabel = ViewBindings.findChildViewById(rootView, id);
      if (startLabel == null) {
        break missingId;
      }

      id = StringResourceIds.middle_icon;
      ImageView middleIcon = ViewBindings.findChildViewById(rootView, id);
      if (middleIcon == null) {
        break missingId;
      }

      id = StringResourceIds.middle_label;
      TextView middleLabel = ViewBindings.findChildViewById(rootView, id);
      if (middleLabel == null) {
        break missingId;
      }

      id = StringResourceIds.end_label;
      TextView endLabel = ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      id = StringResourceIds.end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = StringResourceIds.badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = StringResourceIds.badge_label;
      TextView badgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (badgeLabel == null) {
        break missingId;
      }

      id = StringResourceIds.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = StringResourceIds.action_label;
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all ten lookups succeed. A root of another
      // class therefore fails here with ClassCastException rather than with a missing-id message.
      return new RideDetailBinding((ConstraintLayout) rootView, startIcon, startLabel, middleIcon,
          middleLabel, endLabel, endIcon, badgeIcon, badgeLabel, actionIcon, actionLabel);
    }
    // Example: if startIcon and startLabel are found but middle_icon is absent, id is
    // StringResourceIds.middle_icon and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
