/*
 * Gathers typed references to the ten required child views of a card from an already-inflated
 * root. There is no inflate method, so callers inflate the layout themselves and pass the result
 * to bind. bind checks each id in turn and builds the instance only when all ten are found. The
 * first missing one ends the search and is named in a NullPointerException. The root is kept as a
 * plain View and is never cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class DetailCardBinding implements ViewBinding {
  /**
   * Kept as View rather than a layout type, so getRoot returns View and bind needs no cast.
   */
  private final View rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ImageView badgeView;

  /**
   * Typed only as View, so any widget carrying the card_overlay_view id satisfies the lookup.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView distancePickUpText;

  @NonNull
  public final TextView distanceDropOffText;

  /**
   * Parameter order differs from the lookup order in bind, so match arguments by name when editing
   * either one.
   */
  private DetailCardBinding(@NonNull View rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView valueView, @NonNull ImageView arrowView,
      @NonNull ImageView imageView, @NonNull TextView labelView, @NonNull ImageView badgeView,
      @NonNull View overlayView, @NonNull TextView distancePickUpText,
      @NonNull TextView distanceDropOffText) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.arrowView = arrowView;
    this.imageView = imageView;
    this.labelView = labelView;
    this.badgeView = badgeView;
    this.overlayView = overlayView;
    this.distancePickUpText = distancePickUpText;
    this.distanceDropOffText = distanceDropOffText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores its id before the lookup, so a break leaves the failing id behind. This
    // order decides which id is reported when several are missing: with both card_image_view and
    // card_arrow_view absent, card_image_view is named.
    missingId: {
      id = R.id.card_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.card_subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.card_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.card_value_view;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.card_label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.card_badge_view;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // overlayView only has to exist, and its class is not checked beyond View.
      id = R.id.card_overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.card_arrow_view;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.distance_pick_up_text;
      TextView distancePickUpText = ViewBindings.findChildViewById(rootView, id);
      if (distancePickUpText == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor means all ten views were found.
      id = R.id.distance_drop_off_text;
      TextView distanceDropOffText = ViewBindings.findChildViewById(rootView, id);
      if (distanceDropOffText == null) {
        break missingId;
      }

      return new DetailCardBinding(rootView, titleView, subtitleView, valueView, arrowView,
          imageView, labelView, badgeView, overlayView, distancePickUpText, distanceDropOffText);
    }
    // Reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
