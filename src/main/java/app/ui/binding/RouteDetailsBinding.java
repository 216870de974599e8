/*
 * Gives typed access to the route details layout: seven text views, three icons and two plain line
 * views under a FrameLayout root. The inflate methods build the tree from LayoutIds.routeDetails
 * and pass its root to bind, which looks up each child by ID in a fixed order and throws naming
 * the first one not found. The binding holds references only; setting text or images is left to
 * callers through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

public final class RouteDetailsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; unlike the fields below it is not found by ID but is the very
   * view bind was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView destinationText;

  @NonNull
  public final TextView fareText;

  @NonNull
  public final TextView footnoteText;

  @NonNull
  public final TextView originText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * separatorLine and divider are both plain Views bound to different IDs, routeSeparator and
   * routeDivider, so changing one line's look must target the right field.
   */
  @NonNull
  public final View separatorLine;

  @NonNull
  public final View divider;

  /**
   * Icons are looked up as start, middle, end in turn, so if several are missing the error names
   * the earliest of them.
   */
  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView iconMiddle;

  @NonNull
  public final ImageView iconEnd;

  /**
   * Private so only bind creates instances. The text views are listed alphabetically rather than
   * in lookup order, so a swapped argument compiles yet shows text in the wrong view; the call in
   * bind must match this list.
   */
  private RouteDetailsBinding(@NonNull FrameLayout rootView, @NonNull TextView destinationText,
      @NonNull TextView fareText, @NonNull TextView footnoteText, @NonNull TextView originText,
      @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView titleText,
      @NonNull View separatorLine, @NonNull View divider, @NonNull ImageView iconStart,
      @NonNull ImageView iconMiddle, @NonNull ImageView iconEnd) {
    this.rootView = rootView;
    this.destinationText = destinationText;
    this.fareText = fareText;
    this.footnoteText = footnoteText;
    this.originText = originText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.separatorLine = separatorLine;
    this.divider = divider;
    this.iconStart = iconStart;
    this.iconMiddle = iconMiddle;
    this.iconEnd = iconEnd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root rather than the parent;
    // addView attaches it afterwards only on request, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.routeDetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is checked first; each step sets id before searching so the error below can name
      // exactly which view failed.
      id = ViewIds.routeTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.routeSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.routeTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.routeDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.routeIconStart;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = ViewIds.routeIconMiddle;
      ImageView iconMiddle = ViewBindings.findChildViewById(rootView, id);
      if (iconMiddle == null) {
        break missingId;
      }

      id = ViewIds.routeIconEnd;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = ViewIds.routeDestination;
      TextView destinationText = ViewBindings.findChildViewById(rootView, id);
      if (destinationText == null) {
        break missingId;
      }

      id = ViewIds.routeOrigin;
      TextView originText = ViewBindings.findChildViewById(rootView, id);
      if (originText == null) {
        break missingId;
      }

      id = ViewIds.routeFare;
      TextView fareText = ViewBindings.findChildViewById(rootView, id);
      if (fareText == null) {
        break missingId;
      }

      id = ViewIds.routeSeparator;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = ViewIds.routeFootnote;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      return new RouteDetailsBinding((FrameLayout) rootView, destinationText, fareText,
          footnoteText, originText, subtitleText, timeText, titleText, separatorLine, divider,
          iconStart, iconMiddle, iconEnd);
    }
    // Reached only by a break; e.g. if every earlier lookup succeeded but routeFare was absent,
    // the message names the routeFare resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
