/*
 * Gives typed access to the trip ticket layout, including two nested bindings over included
 * sub-layouts, a TripTicketView, a button and two frames. The inflate methods build the tree from
 * LayoutIds.tripTicket and pass its root to bind, which resolves each required view by ID and
 * throws naming the first one missing. For the details and fare views, bind finds the container by
 * ID and then calls the nested binding's own bind on it, so the outer binding is returned only
 * after those nested binds complete.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

import io.galvito.customer.common.widget.TripTicketView;

public final class TripTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Custom view type; the typed assignment in bind casts to it, so the view at tripTicketView must
   * be of this class.
   */
  @NonNull
  public final TripTicketView ticketView;

  /**
   * Not a view but a nested binding built over the view found at ViewIds.tripDetails; its inner
   * views are reached through it.
   */
  @NonNull
  public final ProgressFrameBinding detailsBinding;

  @NonNull
  public final ImageTextBinding3 fareBinding;

  @NonNull
  public final View divider;

  @NonNull
  public final View view;

  private TripTicketBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TripTicketView ticketView, @NonNull ProgressFrameBinding detailsBinding,
      @NonNull ImageTextBinding3 fareBinding, @NonNull View divider, @NonNull View view) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.ticketView = ticketView;
    this.detailsBinding = detailsBinding;
    this.fareBinding = fareBinding;
    this.divider = divider;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.tripTicket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripTicketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tripDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.tripView;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = ViewIds.tripActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.tripFrameOne;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = ViewIds.tripDetails;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }
      // Runs immediately, before the later lookups, so the nested binding is built even if a later
      // ID is then missing and this method throws; id still holds tripDetails during this call.
      ProgressFrameBinding detailsBinding = ProgressFrameBinding.bind(detailsView);

      id = ViewIds.tripTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tripFrameTwo;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = ViewIds.tripSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // This follows the same pattern as tripDetails. ImageTextBinding3.bind validates the inner
      // views of the fare view.
      id = ViewIds.tripFare;
      View fareView = ViewBindings.findChildViewById(rootView, id);
      if (fareView == null) {
        break missingId;
      }
      ImageTextBinding3 fareBinding = ImageTextBinding3.bind(fareView);

      // Last lookup, so a missing ticket view is reported only after every other view, including
      // both nested containers, was found.
      id = ViewIds.tripTicketView;
      TripTicketView ticketView = ViewBindings.findChildViewById(rootView, id);
      if (ticketView == null) {
        break missingId;
      }

      // Argument order must match the private constructor: several parameters share the View,
      // FrameLayout or TextView type, so a swap compiles yet binds the wrong view.
      return new TripTicketBinding((ConstraintLayout) rootView, actionButton, frameOne, frameTwo,
          subtitleText, titleText, ticketView, detailsBinding, fareBinding, divider, view);
    }
    // Only a break from this method's own lookups reaches here, with id naming the view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
