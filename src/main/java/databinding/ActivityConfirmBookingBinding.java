/*
 * Resolves every view of the booking confirmation screen once, in the constructor, and exposes
 * them as final fields. inflate builds the layout detached and passes its root in. Nested row
 * layouts are wrapped in small holder classes that look up their own children from the row root
 * they are given. Several fields are named differently from their ids, so search by id when
 * tracing a view from the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.widget.ShimmerLoadingView;
import io.galvito.customer.R;

/**
 * Binds the booking confirmation screen: the trip, its map and full-trip toggle with the map nudge,
 * seats, price, payment method and its info banner, the promo code button or the applied code,
 * the commuter package toggle, passengers' details and the cross-sell offer, the booking config
 * loading, the book button and the status line. The package toggle is one switch that the screen's
 * handlers read as commuterToggle and as commuterPackageSwitch.
 */
public final class ActivityConfirmBookingBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView confirmPickup;
  @NonNull public final TextView confirmDropoff;
  @NonNull public final View toggleFullTripOverviewBtn;
  @NonNull public final TextView mapToggleNudge;
  @NonNull public final TextView tripPriceTv;
  @NonNull public final Button minusBtn;
  @NonNull public final TextView seatsCountTv;
  @NonNull public final Button plusBtn;
  @NonNull public final View paymentMethodLayout;
  @NonNull public final TextView paymentMethodTv;
  @NonNull public final TextView paymentInfoBannerTv;
  @NonNull public final PromoCodeButton promoCodeBtn;
  @NonNull public final AppliedPromoCode appliedPromoCode;
  @NonNull public final View packageGroup;
  @NonNull public final CompoundButton commuterToggle;
  @NonNull public final CompoundButton commuterPackageSwitch;
  @NonNull public final Button evlaVioBtn;
  @NonNull public final Button packageCrossSellingBtn;
  @NonNull public final TextView passengersDetailsView;
  @NonNull public final BookingInfoLoading bookingInfoLoading;
  @NonNull public final PaymentButton paymentButton;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView confirmStatus;

  /**
   * Field names and ids differ here: tripPriceTv is confirmPrice, minusBtn and plusBtn are
   * confirmMinus and confirmPlus, seatsCountTv is confirmSeats, paymentMethodTv is confirmPayment,
   * and paymentButton wraps confirmBook.
   */
  private ActivityConfirmBookingBinding(@NonNull View root) {
    rootView = root;
    confirmPickup = root.findViewById(R.id.confirmPickup);
    confirmDropoff = root.findViewById(R.id.confirmDropoff);
    toggleFullTripOverviewBtn = root.findViewById(R.id.toggleFullTripOverviewBtn);
    mapToggleNudge = root.findViewById(R.id.mapToggleNudge);
    tripPriceTv = root.findViewById(R.id.confirmPrice);
    minusBtn = root.findViewById(R.id.confirmMinus);
    seatsCountTv = root.findViewById(R.id.confirmSeats);
    plusBtn = root.findViewById(R.id.confirmPlus);
    paymentMethodLayout = root.findViewById(R.id.paymentMethodLayout);
    paymentMethodTv = root.findViewById(R.id.confirmPayment);
    paymentInfoBannerTv = root.findViewById(R.id.paymentInfoBannerTv);
    promoCodeBtn = new PromoCodeButton(root.findViewById(R.id.promoCodeBtn));
    appliedPromoCode = new AppliedPromoCode(root.findViewById(R.id.appliedPromoCode));
    packageGroup = root.findViewById(R.id.packageGroup);
    commuterToggle = root.findViewById(R.id.commuterPackageSwitch);
    // Both fields are the same object, so they share one checked state. A CompoundButton keeps a
    // single OnCheckedChangeListener, so a listener set through one field replaces any set through
    // the other.
    commuterPackageSwitch = commuterToggle;
    evlaVioBtn = root.findViewById(R.id.evlaVioBtn);
    packageCrossSellingBtn = root.findViewById(R.id.packageCrossSellingBtn);
    passengersDetailsView = root.findViewById(R.id.passengersDetailsView);
    // The wrapper gets the base layout and finds the shimmer inside it, so loadingView must be a
    // descendant of bookingInfoLoadingBaseLayout.
    bookingInfoLoading = new BookingInfoLoading(root.findViewById(R.id.bookingInfoLoadingBaseLayout));
    // findViewById is generic, so if confirmBook is not a Button, this line throws
    // ClassCastException while the binding is built.
    paymentButton = new PaymentButton(root.findViewById(R.id.confirmBook));
    progressBar = root.findViewById(R.id.progressBar);
    confirmStatus = root.findViewById(R.id.confirmStatus);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, and with no parent its layout_ attributes produce no layout
    // params.
    return new ActivityConfirmBookingBinding(inflater.inflate(R.layout.activity_confirm_booking, null, false));
  }

  /** The row that opens the promo code screen, with the count of codes the trip offers. */
  public static final class PromoCodeButton implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final TextView promoCodeCount;

    /**
     * Package-private, so only classes in this package build it. promoCodeCount is searched under
     * the row root, not the whole screen.
     */
    PromoCodeButton(@NonNull View root) {
      this.root = root;
      promoCodeCount = root.findViewById(R.id.promoCodeCount);
    }

    @Override
    @NonNull
    public View getRoot() {
      return root;
    }
  }

  /** The applied promo code, its discount and the button that removes it. */
  public static final class AppliedPromoCode implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final TextView promoCodeTv;
    @NonNull public final TextView promoDiscountTv;
    @NonNull public final View removePromoCodeBtn;

    /**
     * All three views are searched only under the applied-code row.
     */
    AppliedPromoCode(@NonNull View root) {
      this.root = root;
      promoCodeTv = root.findViewById(R.id.promoCodeTv);
      promoDiscountTv = root.findViewById(R.id.promoDiscountTv);
      removePromoCodeBtn = root.findViewById(R.id.removePromoCodeBtn);
    }

    @Override
    @NonNull
    public View getRoot() {
      return root;
    }
  }

  /** The shimmer shown while the trip's booking configuration loads. */
  public static final class BookingInfoLoading {
    @NonNull public final View bookingInfoLoadingBaseLayout;
    @NonNull public final ShimmerLoadingView loadingView;

    BookingInfoLoading(@NonNull View base) {
      bookingInfoLoadingBaseLayout = base;
      loadingView = base.findViewById(R.id.loadingView);
    }
  }

  /** The book button. */
  public static final class PaymentButton {
    @NonNull public final Button loginButtonTV;

    /**
     * Holds the book button itself; no lookup happens here.
     */
    PaymentButton(@NonNull Button button) {
      loginButtonTV = button;
    }
  }
}
