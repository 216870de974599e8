/*
 * Binds a profile header layout rooted in a ConstraintLayout: two circular images, three text
 * views and three row containers, plus a footerRow field. bind looks up each id in order and
 * throws a NullPointerException naming the first one missing; only bind exists here, so inflation
 * happens elsewhere. footerRow is not looked up at all but is the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CircleImageView avatarImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final CircleImageView badgeImage;

  public final ConstraintLayout itemRowOne;

  public final ConstraintLayout itemRowTwo;

  public final ConstraintLayout itemRowThree;

  /**
   * Refers to the same ConstraintLayout that getRoot returns, so changes made through one are
   * visible through the other.
   */
  public final ConstraintLayout footerRow;

  public final TextView valueText;

  private ProfileHeaderBinding(ConstraintLayout rootView,
      CircleImageView avatarImage, TextView titleText,
      TextView subtitleText, CircleImageView badgeImage,
      ConstraintLayout itemRowOne, ConstraintLayout itemRowTwo,
      ConstraintLayout itemRowThree, ConstraintLayout footerRow,
      TextView valueText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.badgeImage = badgeImage;
    this.itemRowOne = itemRowOne;
    this.itemRowTwo = itemRowTwo;
    this.itemRowThree = itemRowThree;
    this.footerRow = footerRow;
    this.valueText = valueText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires the root to be a ConstraintLayout. The cast for footerRow happens before the last
   * lookup, so a root of another type throws ClassCastException while valueText is still
   * unchecked.
   */
  public static ProfileHeaderBinding bind(View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = ViewIds.profileAvatar;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.profileTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.profileSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.profileBadge;
      CircleImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.profileRowOne;
      ConstraintLayout itemRowOne = ViewBindings.findChildViewById(rootView, id);
      if (itemRowOne == null) {
        break missingId;
      }

      id = ViewIds.profileRowTwo;
      ConstraintLayout itemRowTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemRowTwo == null) {
        break missingId;
      }

      id = ViewIds.profileRowThree;
      ConstraintLayout itemRowThree = ViewBindings.findChildViewById(rootView, id);
      if (itemRowThree == null) {
        break missingId;
      }

      // No id is assigned here, since this field is the root rather than a child. A failure below
      // still reports profileValue, because id is reassigned before that lookup.
      ConstraintLayout footerRow = (ConstraintLayout) rootView;

      id = ViewIds.profileValue;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ProfileHeaderBinding((ConstraintLayout) rootView, avatarImage, titleText,
          subtitleText, badgeImage, itemRowOne, itemRowTwo, itemRowThree, footerRow, valueText);
    }
    // Only the first missing id is named. If profileBadge and profileValue were both absent, the
    // message would name profileBadge, since the block exits at that break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
