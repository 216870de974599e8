/*
 * Wraps one inflated booking-dialog layout with typed references to its title, subtitle, two
 * buttons, barrier and three nested section bindings. Callers either call inflate, which inflates
 * LayoutIds.dialog_booking and passes the result to bind, or call bind directly on a view tree
 * they already hold. bind looks up each required child in a fixed order and builds the instance
 * only when all of them are found. Otherwise it throws, naming the first missing id. The instance
 * holds no state beyond these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

/**
 * Instances are created only through bind, so every public field is non-null once construction
 * succeeds.
 */
public final class DialogBookingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final FixedTripBinding detailsSection;

  @NonNull
  public final OfferedTripBinding headerSection;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TravelTripBinding footerSection;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so the lookups and null checks in bind cannot be skipped; the arguments are stored as
   * given.
   */
  private DialogBookingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull OfferedTripBinding headerSection,
      @NonNull FixedTripBinding detailsSection, @NonNull TravelTripBinding footerSection,
      @NonNull Barrier contentBarrier) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.headerSection = headerSection;
    this.detailsSection = detailsSection;
    this.footerSection = footerSection;
    this.contentBarrier = contentBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params for the root without attaching it, so
    // attachment happens below only when it is asked for.
    View root = inflater.inflate(LayoutIds.dialog_booking, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookingBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a failure can name the missing view.
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view. Success
    // returns from inside the block, so control reaches the code after it only on failure.
    missingId: {
      id = StringResourceIds.dialog_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = StringResourceIds.dialog_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = StringResourceIds.action_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = StringResourceIds.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = StringResourceIds.header_section;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // Only the header section's root view is found here; OfferedTripBinding.bind receives it
      // before the next lookup runs.
      OfferedTripBinding binding_headerSection = OfferedTripBinding.bind(headerSection);

      id = StringResourceIds.details_section;
      View detailsSection = ViewBindings.findChildViewById(rootView, id);
      if (detailsSection == null) {
        break missingId;
      }
      FixedTripBinding binding_detailsSection = FixedTripBinding.bind(detailsSection);

      id = StringResourceIds.footer_section;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      TravelTripBinding binding_footerSection = TravelTripBinding.bind(footerSection);

      id = StringResourceIds.content_barrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException even when every child was found.
      return new DialogBookingBinding((ConstraintLayout) rootView, titleView, subtitleView,
          primaryButton, secondaryButton, binding_headerSection, binding_detailsSection,
          binding_footerSection, contentBarrier);
    }
    // getResourceName returns the package:type/entry form. So with title and subtitle present but
    // action_button absent, the message ends in the action_button entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
