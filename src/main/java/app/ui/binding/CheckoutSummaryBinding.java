/*
 * Wraps the checkout summary layout so callers get typed references to its views instead of
 * repeated id lookups. inflate builds the layout from LayoutIds.checkout_summary, optionally adds
 * it to a parent, and then hands the new root to bind. bind looks up each required child by id in
 * a fixed order, wraps three included subtrees in their own binding classes, and passes everything
 * to the private constructor, which only stores the references. If a child is absent, bind stops
 * at the first gap and throws a NullPointerException naming that id, so no partly filled binding
 * is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import io.galvito.customer.common.widget.CheckoutActionIndicatorView;
import io.galvito.customer.common.widget.FullTripDetailsView;
import io.galvito.customer.common.widget.PromoCodeSummaryView;
import io.galvito.customer.common.widget.AlleVoHintView;

/**
 * View binding for the checkout summary layout.
 */
public final class CheckoutSummaryBinding implements ViewBinding {
  /**
   * The layout's top-level view: the same object bind received, cast to ConstraintLayout. getRoot
   * returns it so callers can attach or show the whole layout.
   */
  private final ConstraintLayout root;

  /**
   * Each public field is final and set once by the constructor, and bind checks every view lookup
   * for null before constructing, so holders of a binding can read these view fields without a
   * null check.
   */
  public final ImageView icon;
  public final View divider;
  public final Space spacer;
  public final TextView pickupLabel;
  public final Group pickupGroup;
  /**
   * This is a nested binding, not a view. bind finds the fare_summary view and passes it to
   * FrameSkeletonBinding.bind, so this object reaches into that included subtree.
   */
  public final FrameSkeletonBinding fareSummary;
  public final FrameLayout contentFrame;
  /**
   * Barrier and Group entries are ConstraintLayout helpers. A Barrier takes its position from the
   * outermost edge of the views it references. A Group applies its visibility to all of its
   * referenced views, so a whole block is hidden through the group rather than view by view.
   */
  public final Barrier topBarrier;
  public final Group detailsGroup;
  public final Barrier bottomBarrier;
  public final Group promoGroup;
  public final TextView promoTitle;
  public final TextView promoSubtitle;
  /**
   * Like fareSummary, priceBreakdown and contactNote are nested bindings, built from the views
   * found under price_breakdown and contact_note.
   */
  public final ProgressFrameBinding priceBreakdown;
  public final FrameBinding contactNote;
  public final View separatorView;
  public final CheckoutActionIndicatorView pickupAction;
  public final Button confirmButton;
  public final PromoCodeSummaryView promoSummary;
  public final FullTripDetailsView tripDetails;
  public final CheckoutActionIndicatorView dropoffAction;
  public final TextView dropoffLabel;
  public final Group dropoffGroup;
  public final FragmentContainerView fragmentContainer;
  public final TextView totalLabel;
  public final TextView fareLabel;
  public final TextView taxLabel;
  public final TextView discountLabel;
  public final TextView serviceLabel;
  public final TextView tipLabel;
  public final TextView etaLabel;
  public final TextView distanceLabel;
  public final TextView durationLabel;
  public final TextView surchargeLabel;
  public final TextView waitLabel;
  public final TextView noteLabel;
  public final CardView infoCard;
  public final View footerDivider;
  public final View footerSeparator;
  public final AlleVoHintView policyHint;
  public final View bottomSeparator;

  /**
   * Private, so bind is the only way to build an instance. Many parameters share a type, above all
   * the long run of TextViews. If this order changes without matching the call in bind, the code
   * still compiles but silently wires a field to the wrong view.
   */
  private CheckoutSummaryBinding(ConstraintLayout root, ImageView icon, View divider,
      Space spacer, TextView pickupLabel, Group pickupGroup, FrameSkeletonBinding fareSummary,
      FrameLayout contentFrame, Barrier topBarrier, Group detailsGroup, Barrier bottomBarrier,
      Group promoGroup, TextView promoTitle, TextView promoSubtitle,
      ProgressFrameBinding priceBreakdown, FrameBinding contactNote, View separatorView,
      CheckoutActionIndicatorView pickupAction, Button confirmButton, PromoCodeSummaryView promoSummary,
      FullTripDetailsView tripDetails, CheckoutActionIndicatorView dropoffAction,
      TextView dropoffLabel, Group dropoffGroup, FragmentContainerView fragmentContainer,
      TextView totalLabel, TextView fareLabel,
      TextView taxLabel, TextView discountLabel, TextView serviceLabel, TextView tipLabel,
      TextView etaLabel, TextView distanceLabel, TextView durationLabel,
      TextView surchargeLabel, TextView waitLabel, TextView noteLabel, CardView infoCard,
      View footerDivider, View footerSeparator, AlleVoHintView policyHint,
      View bottomSeparator) {
    this.root = root;
    this.icon = icon;
    this.divider = divider;
    this.spacer = spacer;
    this.pickupLabel = pickupLabel;
    this.pickupGroup = pickupGroup;
    this.fareSummary = fareSummary;
    this.contentFrame = contentFrame;
    this.topBarrier = topBarrier;
    this.detailsGroup = detailsGroup;
    this.bottomBarrier = bottomBarrier;
    this.promoGroup = promoGroup;
    this.promoTitle = promoTitle;
    this.promoSubtitle = promoSubtitle;
    this.priceBreakdown = priceBreakdown;
    this.contactNote = contactNote;
    this.separatorView = separatorView;
    this.pickupAction = pickupAction;
    this.confirmButton = confirmButton;
    this.promoSummary = promoSummary;
    this.tripDetails = tripDetails;
    this.dropoffAction = dropoffAction;
    this.dropoffLabel = dropoffLabel;
    this.dropoffGroup = dropoffGroup;
    this.fragmentContainer = fragmentContainer;
    this.totalLabel = totalLabel;
    this.fareLabel = fareLabel;
    this.taxLabel = taxLabel;
    this.discountLabel = discountLabel;
    this.serviceLabel = serviceLabel;
    this.tipLabel = tipLabel;
    this.etaLabel = etaLabel;
    this.distanceLabel = distanceLabel;
    this.durationLabel = durationLabel;
    this.surchargeLabel = surchargeLabel;
    this.waitLabel = waitLabel;
    this.noteLabel = noteLabel;
    this.infoCard = infoCard;
    this.footerDivider = footerDivider;
    this.footerSeparator = footerSeparator;
    this.policyHint = policyHint;
    this.bottomSeparator = bottomSeparator;
  }

  /**
   * Required by ViewBinding. Returns the root typed as ConstraintLayout: the view that inflate
   * produced, or the one passed to bind.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching. With no parent, the inflater builds no layout
   * parameters for the root, so the caller must provide them when adding the view.
   */
  public static CheckoutSummaryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. When it
   * is false, parent may be null, or it may serve only to shape the root's layout parameters.
   */
  public static CheckoutSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    int layoutId = LayoutIds.checkout_summary;
    // Always inflates with attachToRoot false and attaches afterwards. Inflating with true would
    // return the parent instead of the new root, and bind needs the layout's own root to search
    // and cast.
    View root = inflater.inflate(layoutId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated view tree. Children are looked up in the order
   * below, and the first one missing aborts the bind. The result is either a fully populated
   * binding or an exception.
   */
  public static CheckoutSummaryBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned just before each lookup, so a break leaves it holding the id whose lookup
    // returned null. A successful run returns from inside the block and never reaches the code
    // after it.
    missingId: {
      id = StringResourceIds.checkout_icon;
      // findChildViewById returns null when no view under rootView has the id. Its result is
      // assigned to the declared type, so a view of another class under this id fails with
      // ClassCastException.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = StringResourceIds.checkout_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = StringResourceIds.checkout_spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = StringResourceIds.pickup_label;
      TextView pickupLabel = ViewBindings.findChildViewById(rootView, id);
      if (pickupLabel == null) {
        break missingId;
      }

      id = StringResourceIds.pickup_group;
      Group pickupGroup = ViewBindings.findChildViewById(rootView, id);
      if (pickupGroup == null) {
        break missingId;
      }

      // Included layouts are first found as a plain View, so a missing include is reported under
      // fare_summary before the nested bind runs on that subtree.
      id = StringResourceIds.fare_summary;
      View fareSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (fareSummaryView == null) {
        break missingId;
      }
      FrameSkeletonBinding fareSummary = FrameSkeletonBinding.bind(fareSummaryView);

      id = StringResourceIds.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = StringResourceIds.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = StringResourceIds.details_group;
      Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }

      id = StringResourceIds.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = StringResourceIds.promo_group;
      Group promoGroup = ViewBindings.findChildViewById(rootView, id);
      if (promoGroup == null) {
        break missingId;
      }

      id = StringResourceIds.promo_title;
      TextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      id = StringResourceIds.promo_subtitle;
      TextView promoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (promoSubtitle == null) {
        break missingId;
      }

      id = StringResourceIds.price_breakdown;
      View priceBreakdownView = ViewBindings.findChildViewById(rootView, id);
      if (priceBreakdownView == null) {
        break missingId;
      }
      ProgressFrameBinding priceBreakdown = ProgressFrameBinding.bind(priceBreakdownView);

      id = StringResourceIds.contact_note;
      View contactNoteView = ViewBindings.findChildViewById(rootView, id);
      if (contactNoteView == null) {
        break missingId;
      }
      FrameBinding contactNote = FrameBinding.bind(contactNoteView);

      id = StringResourceIds.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = StringResourceIds.pickup_action;
      CheckoutActionIndicatorView pickupAction = ViewBindings.findChildViewById(rootView, id);
      if (pickupAction == null) {
        break missingId;
      }

      id = StringResourceIds.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = StringResourceIds.promo_summary;
      PromoCodeSummaryView promoSummary = ViewBindings.findChildViewById(rootView, id);
      if (promoSummary == null) {
        break missingId;
      }

      id = StringResourceIds.trip_details;
      FullTripDetailsView tripDetails = ViewBindings.findChildViewById(rootView, id);
      if (tripDetails == null) {
        break missingId;
      }

      id = StringResourceIds.dropoff_action;
      CheckoutActionIndicatorView dropoffAction = ViewBindings.findChildViewById(rootView, id);
      if (dropoffAction == null) {
        break missingId;
      }

      id = StringResourceIds.dropoff_label;
      TextView dropoffLabel = ViewBindings.findChildViewById(rootView, id);
      if (dropoffLabel == null) {
        break missingId;
      }

      id = StringResourceIds.dropoff_group;
      Group dropoffGroup = ViewBindings.findChildViewById(rootView, id);
      if (dropoffGroup == null) {
        break missingId;
      }

      id = StringResourceIds.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = StringResourceIds.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = StringResourceIds.fare_label;
      TextView fareLabel = ViewBindings.findChildViewById(rootView, id);
      if (fareLabel == null) {
        break missingId;
      }

      id = StringResourceIds.tax_label;
      TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      id = StringResourceIds.discount_label;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = StringResourceIds.service_label;
      TextView serviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceLabel == null) {
        break missingId;
      }

      id = StringResourceIds.tip_label;
      TextView tipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tipLabel == null) {
        break missingId;
      }

      id = StringResourceIds.eta_label;
      TextView etaLabel = ViewBindings.findChildViewById(rootView, id);
      if (etaLabel == null) {
        break missingId;
      }

      id = StringResourceIds.distance_label;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = StringResourceIds.duration_label;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = StringResourceIds.surcharge_label;
      TextView surchargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (surchargeLabel == null) {
        break missingId;
      }

      id = StringResourceIds.wait_label;
      TextView waitLabel = ViewBindings.findChildViewById(rootView, id);
      if (waitLabel == null) {
        break missingId;
      }

      id = StringResourceIds.note_label;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = StringResourceIds.info_card;
      CardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = StringResourceIds.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = StringResourceIds.footer_separator;
      View footerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (footerSeparator == null) {
        break missingId;
      }

      id = StringResourceIds.policy_hint;
      AlleVoHintView policyHint = ViewBindings.findChildViewById(rootView, id);
      if (policyHint == null) {
        break missingId;
      }

      id = StringResourceIds.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      // The root is cast, not looked up. A rootView that is not a ConstraintLayout passes every
      // lookup above and only then fails here with ClassCastException. The argument order must
      // match the constructor exactly.
      return new CheckoutSummaryBinding((ConstraintLayout) rootView, icon, divider, spacer,
          pickupLabel, pickupGroup, fareSummary, contentFrame, topBarrier, detailsGroup,
          bottomBarrier, promoGroup, promoTitle, promoSubtitle, priceBreakdown, contactNote,
          separatorView, pickupAction, confirmButton, promoSummary, tripDetails, dropoffAction,
          dropoffLabel, dropoffGroup, fragmentContainer, totalLabel, fareLabel, taxLabel,
          discountLabel, serviceLabel, tipLabel, etaLabel, distanceLabel, durationLabel,
          surchargeLabel, waitLabel, noteLabel, infoCard, footerDivider, footerSeparator,
          policyHint, bottomSeparator);
    }
    // Turns the saved id into its resource name for the message. For example, if the icon and
    // divider lookups succeed but the spacer lookup returns null, id still equals
    // StringResourceIds.checkout_spacer and the message names that resource. Later views are never
    // checked, so only the first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
