/*
 * Drives the booking confirmation screen for one trip. It reads the trip and related data from the
 * launching intent, asks the view model for the booking configuration and route points, and
 * renders seats, prices, discounts, payment method, packages and an animated route map. User
 * actions and results from child screens become ConfirmBookingIntent values, either from click
 * streams or from PublishRelay fields, and intents() merges them into one stream. The view model
 * answers with ConfirmBookingViewState, whose sub-states render() consumes one by one. Many
 * lateinit fields are filled in onCreate or by the first config and initial states, so that order
 * must hold before booking.
 */
package io.galvito.customer.features.booking.confirm

import app.dialog.multiaction.AlertBottomSheet
import analytics.AnalyticsManager
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBinding
import bounds.LatLngBoundsBuilderFactory
import app.cancellation.CancellationPolicyBottomSheet
import app.cancel2.EvlaVioBottomSheet
import evlavio.EvlaVioListener
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import confirmbooking.BookTripPayload
import app.booking.confirm.BookingConfigViewState
import app.booking.confirm.ConfirmBookingViewModel
import app.booking.confirm.ConfirmBookingViewState
import app.crosssell.CrossSellPackagesBottomSheet
import currency.CurrencyFormatter
import databinding.ActivityConfirmBookingBinding
import databinding.LayoutMapWindowBinding
import databinding.LayoutPickUpWindowBinding
import app.analytics.events.ActionBookTripEvent
import app.analytics.events.ActionEvlaVioReservation
import events.ActionSelectAlternativeTripEvent
import events.ActionTogglePackageEvent
import app.analytics.events.ActionUpdateSeatsEvent
import app.analytics.events.DrBannerUpdate
import events.ErrorType
import events.PackageActionSource
import events.PaymentMethodAnalytics
import events.Referrer
import app.analytics.events.ScreenBookingConfirmationEvent
import app.analytics.events.ScreenBookingDetails
import app.analytics.events.ScreenChangePaymentEvent
import app.analytics.events.ScreenHomeLandingEvent
import app.analytics.events.ScreenSearchResultsEvent
import app.analytics.events.StatusBookingConfigurationsFailure
import app.analytics.events.TravelPassType
import events.TripTypeAnalytics
import app.ext.disable
import app.ext.dpToPx
import app.ext.enable
import app.ext.formatDayAndTime as formatPickupTime
import app.ext.formatDayAndTime as formatPickupTimeWithDate
import app.ext.readExtra as getRequiredParcelableExtra
import app.ext.getStringExtraOrThrow as getRequiredStringExtra
import app.ext.gone
import app.ext.hideRoot
import app.ext.invisible
import app.ext.isVisible as isViewVisible
import app.ext.toArabicDigits as localizeDigitsIfNeeded
import app.ext.showRoot
import app.ext.showToast as toast
import app.ext.visible
import home.HomeScreenBuilder
import io.reactivex.Observable
import io.galvito.customer.common.location.LocationManager
import io.galvito.customer.common.maps.MapFragment
import io.galvito.customer.common.widget.DialogFragmentController
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import io.galvito.customer.features.booking.passengersdetails.marketplace.MarketplacePassengersDetailsActivity
import io.galvito.customer.features.booking.payment.choose.SelectPaymentMethodActivity
import io.galvito.customer.features.booking.promo.AddPromoActivity
import io.galvito.customer.features.booking.search.SearchResultsActivity
import io.galvito.customer.features.wallet.mpesa.MpesaActivity
import io.galvito.presentation.features.booking.confirm.ConfirmBookingIntent
import javax.inject.Inject
import mapmodels.GradientPolylineOptions
import app.geo.LatLngPoint
import app.geo.MapLatLngBounds
import app.geo.MapMarkerOptions
import app.geo.MapPolylineOptions
import travel.labels.MapMappers
import app.map.MapController
import app.map.marker.LatLngInterpolator
import app.map.marker.MapMarker
import app.map.marker.MarkerAnimator
import models.BookingMethodUiModel
import app.ui.model.CancellationPolicyUiModel
import models.CardBrandUiModel
import app.ui.model.CommuterPackageConfigUiModel
import app.ui.model.DateTimeUiModel
import models.DebtStatusUiModel
import models.DynamicRideInfoUiModel
import models.FareBreakdownUiModel
import app.ui.model.LocationUiModel
import models.MapDataUiModel
import models.PackageOptionsUiModel
import app.ui.model.PackageSubscriptionDataUiModel
import models.PaymentMethodTypeUiModel
import app.ui.model.PaymentMethodUiModel
import models.PaymentOptionUiModel
import app.ui.model.PriceUiModel
import models.PromotionUiModel
import models.StationUiModel
import models.SuccessfulTripUiModel
import models.TimeUiModel
import models.TripCategoryUiModel
import models.TripInfoUiModel
import models.TripPriceUiModel
import models.TripUiModel
import app.ui.model.UserDebtUiModel
import passengers.PassengersDetailsStatusUiModel
import app.place.SelectedPlaceSuggestionInfoUiModel
import app.place.SelectedPlaceUiModel
import app.maps.polyline.MapPolyline
import reminders.TimelyTripReminderManager
import res.R
import sheets.BookingSuccessBottomSheet
import sheets.FareBreakdownBottomSheet
import app.ui.booking.PickupEtaBottomSheet
import utils.BitmapUtils
import utils.DateTimeFormatter

/**
 * Implements the two bottom-sheet listener interfaces so package sheets opened from this screen
 * can report a selection or cancellation back. Either report triggers a fresh booking config
 * fetch.
 */
class LegacyConfirmBookingActivity :
    BaseConfirmBookingActivity<ConfirmBookingIntent, ConfirmBookingViewState, ActivityConfirmBookingBinding>(),
    EvlaVioListener,
    CrossSellPackagesBottomSheet.Listener {

    @Inject
    lateinit var viewModel: ConfirmBookingViewModel

    /**
     * Formats every price, discount, wallet and package amount shown on the screen.
     */
    @Inject
    lateinit var currencyFormatter: CurrencyFormatter

    /**
     * Formats the station times shown in the map windows, the pickup banner and its ETA subtitle.
     */
    @Inject
    lateinit var dateTimeFormatter: DateTimeFormatter

    @Inject
    lateinit var timelyTripReminderManager: TimelyTripReminderManager

    /**
     * Opens home as a logged-in user with the task cleared, from openHome and from the success
     * sheet's go-home action.
     */
    @Inject
    lateinit var homeScreenBuilder: HomeScreenBuilder

    /**
     * Each relay feeds one intent type into the stream built by intents(). A PublishRelay passes
     * values only to current subscribers, so a value accepted before that stream is subscribed is
     * not delivered.
     */
    private val initialIntentRelay = PublishRelay.create<ConfirmBookingIntent.InitialIntent>()
    private val passengersDetailsStatusRelay =
        PublishRelay.create<ConfirmBookingIntent.UpdatePassengersDetailsStatus>()
    private val applyPromoCodeRelay = PublishRelay.create<ConfirmBookingIntent.ApplyPromoCode>()
    private val applyCommuterPackageRelay = PublishRelay.create<ConfirmBookingIntent.ApplyCommuterPackage>()
    private val unApplyCommuterPackageRelay = PublishRelay.create<ConfirmBookingIntent.UnApplyCommuterPackage>()
    /**
     * Used by bookTrip() after the Mpesa screen returns. The book button builds its own BookTrip
     * inside intents() instead.
     */
    private val bookTripRelay = PublishRelay.create<ConfirmBookingIntent.BookTrip>()
    private val wayPointsRelay = PublishRelay.create<ConfirmBookingIntent.GetWayPoints>()
    private val bookingConfigRelay = PublishRelay.create<ConfirmBookingIntent.GetBookingConfig>()
    private val fullTripOverviewRelay = PublishRelay.create<ConfirmBookingIntent.ToggleFullTripOverViewIntent>()
    private val timelyReminderRelay = PublishRelay.create<ConfirmBookingIntent.SetTimelyReminder>()

    /**
     * Read once, on first access. When true, trip info and the default payment method come from
     * booking config rather than the intent, and map data comes from a way-points request (see
     * readIntentExtras and onCreate).
     */
    private val isFromSearchResults by lazy {
        intent?.getBooleanExtra("FROM_SEARCH_RESULTS_EXTRA_KEY", false) ?: false
    }

    private lateinit var mapFragment: MapFragment
    private lateinit var trip: TripUiModel
    private var tripInfo: TripInfoUiModel? = null
    private var selectedPlaceInfo: SelectedPlaceSuggestionInfoUiModel? = null
    /**
     * Stays -1 until the initial or seats state sets the real count. bookTrip, the seat buttons
     * and every pricing intent send whatever value is current.
     */
    private var seatsCount = -1
    private var promoCode: String? = null
    /**
     * Stays -1 until trip info arrives from the intent or from booking config. The plus button
     * compares each new count against it, so before then every increase is over the limit and
     * filtered out: 0 > -1.
     */
    private var maxSeatsCount = -1
    /**
     * Set by the initial, seats, promo and package states. Booking reads priceAfterDiscount from
     * it, so one of those states must have arrived before the book button is pressed.
     */
    private lateinit var currentPrice: TripPriceUiModel
    /**
     * Starts as the default method. Once the user picks one on the payment screen,
     * isPaymentMethodPicked becomes true and later config refreshes no longer overwrite the
     * choice.
     */
    private lateinit var currentPaymentMethod: PaymentMethodUiModel
    private var isPaymentMethodPicked = false
    /**
     * Places passed in the intent. When they are null, getPickUpLocation and getDropOffLocation
     * fall back to the station coordinates.
     */
    private var pickupLocation: SelectedPlaceUiModel? = null
    private var dropoffLocation: SelectedPlaceUiModel? = null
    /**
     * When non-null after a config success, initBookingInfo shows the fare breakdown button with
     * this data.
     */
    private var fareBreakdown: FareBreakdownUiModel? = null
    /**
     * Set only from booking config. A non-null value shows the cancellation policy link.
     */
    private var cancellationPolicy: CancellationPolicyUiModel? = null

    // Whether an info window was moved to the left side of its dot to stay inside the map
    private var isPickUpWindowFlipped = false
    /**
     * Read by moveInfoWindows on every camera move to keep each window on the side last chosen by
     * flipInfoWindowsIfNeeded.
     */
    private var isLocationWindowFlipped = false

    /**
     * Derived from trip by resolveTripStations inside readIntentExtras. For fixed trips, tripDate
     * is the pickup timing's date-time.
     */
    private lateinit var pickupStation: StationUiModel
    private lateinit var dropoffStation: StationUiModel
    private lateinit var tripDate: DateTimeUiModel
    /**
     * Replaced by booking config and by the payment screen's result. The default method is chosen
     * from its enabled entries.
     */
    private lateinit var paymentOptions: List<PaymentOptionUiModel>
    private lateinit var promotions: List<PromotionUiModel>
    /**
     * Must be present whenever the current payment method has debt, because the book button
     * dereferences it with !!.
     */
    private var userDebt: UserDebtUiModel? = null
    private lateinit var referrer: Referrer
    private lateinit var bookingMethod: BookingMethodUiModel
    /**
     * Assigned at the end of onCreate from the trip's dispatching type. The seat and booking
     * analytics events read it.
     */
    private lateinit var tripTypeAnalytics: TripTypeAnalytics
    /**
     * Drives the package section. Its status selects pending or subscribed rendering, and its
     * subscriptionData controls cross-sell and the package toggle.
     */
    private var commuterPackageConfig: CommuterPackageConfigUiModel? = null
    /**
     * Changed only by the commuter package state. While it is true, getSubscriptionId returns the
     * config's id, and every pricing and booking intent carries that id.
     */
    private var isCommuterPackageApplied = false
    private var showAround = false
    /**
     * Filled asynchronously by the LocationManager callback started in onCreate. Until then it is
     * null, and it is sent as is with bookings and searches.
     */
    private var currentLocation: LocationUiModel? = null
    /**
     * Layouts turned into marker bitmaps by renderMap. They are inflated in setupMap. renderMap
     * sets a walk binding to null when that walking route is absent, which stops
     * flipInfoWindowsIfNeeded and moveInfoWindows from acting.
     */
    private var pickupWalkWindowBinding: LayoutMapWindowBinding? = null
    private var dropoffWalkWindowBinding: LayoutMapWindowBinding? = null
    private var pickUpWindowBinding: LayoutPickUpWindowBinding? = null
    private var arrivalWindowBinding: LayoutMapWindowBinding? = null
    /**
     * Markers kept across calls so the camera listeners and addPickUpWindowMarker can reach them
     * later.
     */
    private var pickupWalkDotMarker: MapMarker? = null
    private var pickUpWindowMarker: MapMarker? = null
    private var arrivalWindowMarker: MapMarker? = null
    private var pickupWalkWindowMarker: MapMarker? = null
    private var dropoffWalkWindowMarker: MapMarker? = null
    /**
     * tripBounds is built in renderMap from every marker placed. fullTripBounds is built only when
     * a pickup walking route exists.
     */
    private var tripBounds: MapLatLngBounds? = null
    private var fullTripBounds: MapLatLngBounds? = null
    /**
     * Walking times used in the walk window labels, set by resolveTripTimes from the trip variant.
     */
    private var pickupTime: TimeUiModel? = null
    private var dropoffTime: TimeUiModel? = null
    /**
     * Station date-times used for the pickup window time, the pickup banner title, the arrival
     * window and the booking success sheet.
     */
    private lateinit var pickupStationTime: DateTimeUiModel
    private lateinit var dropoffStationTime: DateTimeUiModel
    /**
     * Source for renderMap, which returns early while it is null. It comes from the intent or from
     * the way-points state.
     */
    private var mapDataModel: MapDataUiModel? = null
    /**
     * Passed on unchanged to the payment method screen.
     */
    private var hasNegativeWalletBalance = false
    /**
     * Attached to the config, pricing and booking intents and to analytics events. It is null when
     * the intent has no such extra.
     */
    private var searchSessionId: String? = null
    /**
     * Set by onPackageSelected and cleared by onPackageCancelled. The booking analytics event
     * reports whether it is set, plus its package and option ids.
     */
    private var selectedPackage: CrossSellPackagesBottomSheet.PackageSubscriptionData? = null

    /**
     * A flag that is changed to True before launching any activity which result should be fetched
     * in this activity
     */
    private var launchedForResult = false

    /**
     * Called with the promo screen's result. The view model answers through promoCodeState, which
     * updates the price and shows or clears the applied code.
     */
    private fun applyPromoCode(promoCode: String, updatedTotalPrice: TripPriceUiModel) {
        applyPromoCodeRelay.accept(ConfirmBookingIntent.ApplyPromoCode(promoCode, updatedTotalPrice))
    }

    /**
     * Logs the failure's error code, which may be null, together with the trip and search session,
     * when the user picks another trip after a failed booking.
     */
    private fun trackSelectAlternative(errorCode: String?) {
        AnalyticsManager.actionSelectAlternativeTrip(
            ActionSelectAlternativeTripEvent(trip.id, searchSessionId, errorCode)
        )
    }

    /** Animates the info windows to the other side of their dots when they would leave the map. */
    private fun MapController.flipInfoWindowsIfNeeded(
        pickUpDotMarker: MapMarker,
        locationDotMarker: MapMarker,
        pickUpWindowMarker: MapMarker? = this@LegacyConfirmBookingActivity.pickUpWindowMarker,
        locationWindowMarker: MapMarker? = pickupWalkWindowMarker,
        pickUpWindowView: LayoutPickUpWindowBinding? = pickUpWindowBinding,
        locationWindowView: LayoutMapWindowBinding? = pickupWalkWindowBinding
    ) {
        // Runs when the camera goes idle. All four window objects must exist, so when the pickup
        // walking route is absent nothing moves, including the pickup window.
        if (pickUpWindowMarker != null && pickUpWindowView != null && locationWindowMarker != null &&
            locationWindowView != null
        ) {
            // Works in screen pixels. Marker positions are projected onto the screen and compared
            // with the map view's width, and the chosen point is projected back to a map position
            // for the animation.
            val pickUpDotPoint = toScreenLocation(pickUpDotMarker.position)
            val pickUpWindowPoint = toScreenLocation(pickUpWindowMarker.position)
            // Flips left when the dot is still on screen but the window's right edge passes the
            // map's right edge. Example: a map 1080 wide and a window 300 wide, with window and
            // dot both at x 900. Then 900 + 300 = 1200 > 1080, so the window moves to 900 - 290 =
            // 610 and ends 10 px past the dot.
            if (pickUpDotPoint.x < mapFragment.requireView().width &&
                pickUpWindowPoint.x + pickUpWindowView.root.width > mapFragment.requireView().width
            ) {
                val point = Point(pickUpDotPoint.x - (pickUpWindowView.root.width - 10), pickUpWindowPoint.y)
                MarkerAnimator.animateMarker(
                    pickUpWindowMarker, fromScreenLocation(point), 0f, LatLngInterpolator.Linear(), 350L
                )
                // Recorded so moveInfoWindows keeps the window on this side while the camera
                // moves.
                isPickUpWindowFlipped = true
            } else if (pickUpDotPoint.x > 0 && pickUpWindowPoint.x - pickUpWindowView.root.width < 0) {
                val point = Point(pickUpDotPoint.x, pickUpWindowPoint.y)
                MarkerAnimator.animateMarker(
                    pickUpWindowMarker, fromScreenLocation(point), 0f, LatLngInterpolator.Linear(), 350L
                )
                isPickUpWindowFlipped = false
            }

            // Applies the same two rules to the walk-start window against its walk dot, with its
            // own flag.
            val locationDotPoint = toScreenLocation(locationDotMarker.position)
            val locationWindowPoint = toScreenLocation(locationWindowMarker.position)
            if (locationDotPoint.x < mapFragment.requireView().width &&
                locationWindowPoint.x + locationWindowView.root.width > mapFragment.requireView().width
            ) {
                val point = Point(locationDotPoint.x - (locationWindowView.root.width - 10), locationWindowPoint.y)
                MarkerAnimator.animateMarker(
                    locationWindowMarker, fromScreenLocation(point), 0f, LatLngInterpolator.Linear(), 350L
                )
                isLocationWindowFlipped = true
            } else if (locationDotPoint.x > 0 && locationWindowPoint.x - locationWindowView.root.width < 0) {
                val point = Point(locationDotPoint.x, locationWindowPoint.y)
                MarkerAnimator.animateMarker(
                    locationWindowMarker, fromScreenLocation(point), 0f, LatLngInterpolator.Linear(), 350L
                )
                isLocationWindowFlipped = false
            }
        }
    }

    /**
     * Request code 1020 is matched in onActivityResult, which then asks the view model for the new
     * passengers details status.
     */
    private fun openPassengersDetails() {
        launchedForResult = true
        MarketplacePassengersDetailsActivity.startForResult(this, 1020)
    }

    /**
     * Request code 35. A RESULT_OK with data sets an Mpesa payment method from the returned phone
     * and books straight away.
     */
    private fun openMpesa() {
        launchedForResult = true
        MpesaActivity.startForResult(this, 35, MpesaActivity.Origin.BOOKING)
    }

    /**
     * Shown when the view model answers a book press made with a payment method that has debt.
     */
    private fun showUserDebtDialog(userDebt: UserDebtUiModel) {
        val builder = AlertBottomSheet.Builder(this).title(userDebt.title).message(userDebt.message)
        when (val status = userDebt.status) {
            // PERMITTED shows a single continue button that only closes the sheet. Nothing is
            // booked from here.
            DebtStatusUiModel.PERMITTED -> builder.positiveButton(R.string.userDebt_continueBtn)
            // UNPERMITTED shows a pay button, which opens the payment method screen tagged as a
            // negative-wallet-balance change, and a cancel button, which only logs analytics.
            DebtStatusUiModel.UNPERMITTED -> builder
                .positiveButton(R.string.userDebt_payBtn) { _, _ ->
                    openSelectPaymentMethod(
                        paymentOptions,
                        ScreenChangePaymentEvent.PaymentChangeSource.NEGATIVE_WALLET_BALANCE
                    )
                }
                .negativeButton(R.string.global_cancel) { _, _ ->
                    AnalyticsManager.actionUserDebtCancel()
                }
            else -> throw IllegalStateException(
                "Debt status should be PERMITTED or UNPERMITTED but was ${status.name}."
            )
        }
        builder.build().show(supportFragmentManager, "check_user_debt_dialog")
    }

    /**
     * Request code 34. Only enabled options are passed, so the picker offers no disabled method.
     * Its result replaces paymentOptions and the current method, then refetches booking config.
     */
    private fun openSelectPaymentMethod(
        paymentOptions: List<PaymentOptionUiModel>,
        source: ScreenChangePaymentEvent.PaymentChangeSource
    ) {
        launchedForResult = true
        SelectPaymentMethodActivity.startForResult(
            this,
            34,
            trip.id,
            trip.tripType,
            paymentOptions.filter { it.isEnabled },
            pickupStation.id,
            dropoffStation.id,
            hasNegativeWalletBalance,
            source,
            searchSessionId
        )
    }

    /**
     * Requires tripInfo. initBookingInfo calls this after a booking config success has set it.
     */
    private fun showTripInfo() {
        val tripInfo = tripInfo!!
        // The lateness text appears only when a count is present. Map padding is recalculated once
        // the text view is laid out, because its height is 0 before that.
        tripInfo.busLatenessMinutes?.let { lateness ->
            binding.busLatenessTv.text =
                resources.getQuantityString(R.plurals.confirmBooking_busLateness, lateness, lateness)
            binding.busLatenessTv.visible()
            binding.busLatenessTv.doOnLayout { updateMapPadding() }
        }
        // Dynamic rides get a fresh map. The shimmer runs while the map is cleared and renderMap
        // draws it again, and it stops once the drawing call returns. addPickUpWindowMarker swaps
        // in a new window marker on each redraw.
        if (tripInfo.dynamicRideInfo != null) {
            binding.bookingInfoLoading.bookingInfoLoadingLayout.startShimmer()
            mapFragment.withMap {
                it.clear()
                renderMap(it)
                binding.bookingInfoLoading.bookingInfoLoadingLayout.gone()
                binding.bookingInfoLoading.bookingInfoLoadingLayout.stopShimmer()
            }
        }
    }

    /**
     * Builds the same BookTrip intent as the book button but skips the debt and Mpesa checks. It
     * is used after the Mpesa screen returns, when currentPaymentMethod is already the Mpesa
     * method.
     */
    private fun bookTrip() {
        bookTripRelay.accept(
            ConfirmBookingIntent.BookTrip(
                tripId = trip.id,
                tripType = trip.tripType,
                startStationId = pickupStation.id,
                endStationId = dropoffStation.id,
                promoCode = promoCode,
                noOfSeats = seatsCount,
                totalPrice = currentPrice.priceAfterDiscount,
                paymentMethod = currentPaymentMethod,
                searchSessionId = searchSessionId,
                currentLocation = currentLocation,
                bookingMethod = bookingMethod,
                commuterPackageID = getSubscriptionId(),
                selectedPlaceSuggestionInfo = selectedPlaceInfo
            )
        )
    }

    /**
     * Called from renderPrice after the promo row is handled, so visibility set here for the
     * package discount row overrides what the promo branch set.
     */
    private fun renderCommuterPackage(packageDiscount: PriceUiModel?) {
        val config = commuterPackageConfig
        if (config != null) {
            // Statuses other than pending and subscribed leave both package groups as they were.
            when (config.status) {
                CommuterPackageConfigUiModel.Status.PENDING_PAYMENT -> {
                    renderPendingPackage(
                        config.packagePrice,
                        packageDiscount,
                        config.subscriptionId,
                        config.packageOptionId
                    )
                    // A pending package shows both its price and its discount. A subscribed one
                    // shows only the discount.
                    renderPackageDiscount(packageDiscount)
                }
                CommuterPackageConfigUiModel.Status.SUBSCRIBED -> renderSubscribedPackage(packageDiscount)
                else -> Unit
            }
        } else {
            binding.packageSubscriptionGroup.gone()
            binding.packageDiscountGroup.gone()
        }
    }

    /**
     * Bottom padding follows the overlay covering the map's lower part: first the pickup banner
     * plus 50 px, else the lateness text, else the pickup window layout, else 0. Example: if
     * dpToPx(20) gives 40 and the banner is 200 px tall, bottom padding is 200 + 50 + 40 = 290.
     * Heights are only known after layout, which is why callers wait with doOnLayout.
     */
    private fun updateMapPadding() {
        mapFragment.withMap { map ->
            val padding = dpToPx(20).toInt()
            val bottomPadding = when {
                binding.inPickupBanner.root.isViewVisible() -> binding.inPickupBanner.root.height + 50
                binding.busLatenessTv.isViewVisible() -> binding.busLatenessTv.height
                else -> pickUpWindowBinding?.root?.height ?: 0
            }
            map.setPadding(padding, padding, padding, bottomPadding + padding)
        }
    }

    /**
     * A positive amount shows the row with a minus sign. A non-null zero or negative discount
     * leaves the row as it was, and null hides it.
     */
    private fun renderPackageDiscount(packageDiscount: PriceUiModel?) {
        if (packageDiscount != null) {
            if (packageDiscount.amount > 0) {
                binding.packageDiscountGroup.visible()
                binding.packageDiscountLabelTv.text = getString(R.string.confirmBooking_packageDiscountLabel)
                binding.packageDiscountValueTv.text = getString(
                    R.string.global_signedAmount,
                    getString(R.string.global_minusSign),
                    currencyFormatter.format(packageDiscount)
                )
            }
        } else {
            binding.packageDiscountGroup.gone()
        }
    }

    /**
     * Must run first in onCreate, because trip, the stations and the payment options are lateinit
     * and most other methods read them. A missing required extra or a wrong type throws at its
     * cast.
     */
    private fun readIntentExtras() {
        val extras = intent.extras!!
        trip = extras.get("TRIP") as TripUiModel
        // Sets pickupStation, dropoffStation and tripDate from the trip variant.
        resolveTripStations(trip)
        paymentOptions = extras.getParcelableArrayList<PaymentOptionUiModel>("PAYMENT_OPTIONS")
            as List<PaymentOptionUiModel>
        // Launches that don't come from search results carry trip info in the intent, so the seat
        // limit and default payment method are known now. From search results, both wait for the
        // booking config.
        if (!isFromSearchResults) {
            val tripInfo = extras.get("TRIP_INFO") as TripInfoUiModel
            this.tripInfo = tripInfo
            maxSeatsCount = tripInfo.availableSeats
            currentPaymentMethod = getDefaultPaymentMethod()
        }
        // These extras are nullable: an absent key yields null, and absent promotions become an
        // empty list.
        pickupLocation = extras.get("PICK_UP_LOCATION") as SelectedPlaceUiModel?
        dropoffLocation = extras.get("DROP_OFF_LOCATION") as SelectedPlaceUiModel?
        promotions = extras.getParcelableArrayList<PromotionUiModel>("PROMOTIONS") ?: emptyList()
        userDebt = extras.get("USER_DEBT") as UserDebtUiModel?
        referrer = intent.getSerializableExtra("REFERRER") as Referrer
        bookingMethod = extras.get("BOOKING_METHOD") as BookingMethodUiModel
        commuterPackageConfig = extras.get("COMMUTER_PACKAGE_CONFIG") as CommuterPackageConfigUiModel?
        selectedPlaceInfo = extras.getParcelable("SELECTED_PLACE_INFO_EXTRA")
        showAround = intent.getBooleanExtra("SHOW_AROUND", false)
        fareBreakdown = extras.get("FARE_BREAKDOWN") as FareBreakdownUiModel?
        mapDataModel = intent.extras?.get("MAP_DATA_MODEL") as MapDataUiModel?
        searchSessionId = intent.getStringExtra("SEARCH_SESSION_ID")
    }

    /**
     * The button logs the reservation event, then opens the sheet with the subscription and option
     * ids and the discount. Its outcome returns through this activity's listener callbacks.
     */
    private fun renderPendingPackage(
        packagePrice: PriceUiModel,
        packageDiscount: PriceUiModel?,
        subscriptionId: String,
        packageOptionId: String
    ) {
        binding.packageSubscriptionGroup.visible()
        binding.packagePriceTv.text = currencyFormatter.format(packagePrice)
        binding.evlaVioBtn.setOnClickListener {
            val source = PackageActionSource.BOOKING_SCREEN
            trackEvlaVioReservation(packageOptionId, source)
            EvlaVioBottomSheet.newInstance(subscriptionId, packageOptionId, source, packageDiscount)
                .show(supportFragmentManager, "cancel_package_bottom_sheet")
        }
    }

    /**
     * Each trip variant stores its times differently. One of the branches must set the lateinit
     * station times before renderMap, the pickup banner or the success sheet reads them. It reads
     * trip, so it runs after readIntentExtras.
     */
    private fun resolveTripTimes() {
        when (val trip = trip) {
            is TripUiModel.SwvlBusTrip -> {
                pickupTime = trip.pickupTime
                dropoffTime = trip.dropoffTime
                pickupStationTime = trip.pickupDateTime
                dropoffStationTime = trip.dropoffDateTime
            }
            is TripUiModel.FixedTrip -> {
                pickupTime = trip.pickupTime
                dropoffTime = trip.dropoffTime
                pickupStationTime = trip.pickupTiming.dateTime
                dropoffStationTime = trip.dropoffTiming.dateTime
            }
            is TripUiModel.DynamicTrip -> {
                pickupTime = trip.pickupStation.time
                dropoffTime = trip.dropoffStation.time
                pickupStationTime = trip.pickupDateTime
                dropoffStationTime = trip.dropoffDateTime
            }
        }
    }

    /**
     * Fixed trips carry no tripDate of their own, so the pickup timing's date-time stands in as
     * the trip date.
     */
    private fun resolveTripStations(trip: TripUiModel) {
        when (trip) {
            is TripUiModel.SwvlBusTrip -> {
                pickupStation = trip.pickupStation
                dropoffStation = trip.dropoffStation
                tripDate = trip.tripDate
            }
            is TripUiModel.FixedTrip -> {
                pickupStation = trip.pickupStation
                dropoffStation = trip.dropoffStation
                tripDate = trip.pickupTiming.dateTime
            }
            is TripUiModel.DynamicTrip -> {
                pickupStation = trip.pickupStation
                dropoffStation = trip.dropoffStation
                tripDate = trip.tripDate
            }
        }
    }

    /**
     * An active subscription hides the promo discount row and the package action button, and shows
     * only the package discount.
     */
    private fun renderSubscribedPackage(packageDiscount: PriceUiModel?) {
        renderPackageDiscount(packageDiscount)
        binding.promoCodeDiscountGroup.gone()
        binding.evlaVioBtn.gone()
    }

    /**
     * Prefers an enabled option marked as default, else the first enabled option. With no enabled
     * option, first{} throws NoSuchElementException.
     */
    private fun getDefaultPaymentMethod(): PaymentMethodUiModel =
        paymentOptions.firstOrNull { it.isEnabled && it.paymentMethod.isDefault }?.paymentMethod
            ?: paymentOptions.first { it.isEnabled }.paymentMethod

    /**
     * The book button is enabled only when the passenger details status is Completed.
     */
    private fun renderPassengersDetailsStatus(passengerDetailsStatus: PassengersDetailsStatusUiModel) {
        with(binding) {
            passengersDetailsView.setStatus(passengerDetailsStatus)
            confirmButtonLayout.bookBtn.isEnabled =
                passengerDetailsStatus is PassengersDetailsStatusUiModel.Completed
        }
    }

    /**
     * Runs on every booking config success, after onBookingConfigReceived. The InitialIntent
     * carries the trip price, the seat limit and the cross-sell flag. The view model replies
     * through initialState, which sets seatsCount and currentPrice.
     */
    private fun initBookingInfo() {
        initialIntentRelay.accept(
            ConfirmBookingIntent.InitialIntent(
                tripInfo!!.price,
                maxSeatsCount,
                commuterPackageConfig?.subscriptionData?.isPackageCrossSellEnabled ?: false
            )
        )
        renderPaymentMethod(currentPaymentMethod)
        showTripInfo()
        // The package toggle is offered only when the config includes subscription data.
        commuterPackageConfig?.let { config ->
            config.subscriptionData?.let { renderPackageSubscription(config.subscriptionId, it) }
        }
        // Each config success sets a new click listener, so the sheet opens with the breakdown
        // from the latest config.
        fareBreakdown?.let { fareBreakdown ->
            binding.fareBreakdownBtn.visible()
            binding.fareBreakdownBtn.setOnClickListener {
                AnalyticsManager.actionFareBreakdown()
                FareBreakdownBottomSheet.newInstance(fareBreakdown)
                    .show(supportFragmentManager, "fare_breakdown_dialog")
            }
        }
        // The policy sheet is loaded by trip id and type. Only the title comes from the config.
        cancellationPolicy?.let { cancellationPolicy ->
            binding.cancellationTextBtn.showRoot()
            binding.cancellationTextBtn.cancellationTv.text = cancellationPolicy.title
            binding.cancellationTextBtn.root.setOnClickListener {
                AnalyticsManager.actionCancellationPolicy()
                CancellationPolicyBottomSheet.newInstance(trip.id, trip.tripType)
                    .show(supportFragmentManager, "CANCELLATION_POLICY_BOTTOM_SHEET")
            }
        }
    }

    /**
     * Pads the container's top by the system window inset and returns the insets unchanged, so
     * children still receive them.
     */
    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutContainer) { view, insets ->
            view.updatePadding(top = insets.systemWindowInsetTop)
            insets
        }
    }

    /**
     * While loading, the progress bar shows and booking is disabled. When loading ends, the book
     * button is enabled again.
     */
    private fun setBookButtonLoading(isLoading: Boolean) {
        val isEnabled = !isLoading
        if (isLoading) {
            binding.progressBar.visible()
        } else {
            binding.progressBar.gone()
        }
        binding.confirmButtonLayout.bookBtn.isEnabled = isEnabled
    }

    private fun setPaymentMethodLoading(isLoading: Boolean) {
        binding.paymentMethodLayout.isEnabled = !isLoading
    }

    private fun setPackageToggleLoading(isLoading: Boolean) {
        binding.packageToggleLayout.isEnabled = !isLoading
    }

    private fun setPassengersDetailsLoading(isLoading: Boolean) {
        binding.passengersDetailsView.isEnabled = !isLoading
    }

    /**
     * Without a chosen place, the dropoff station becomes a coordinates place with the station's
     * id and name.
     */
    private fun getDropOffLocation(): SelectedPlaceUiModel =
        dropoffLocation ?: SelectedPlaceUiModel(
            dropoffStation.id,
            dropoffStation.name,
            latitude = dropoffStation.location.latitude,
            longitude = dropoffStation.location.longitude,
            type = SelectedPlaceUiModel.Type.COORDINATES
        )

    private fun setTotalPriceLoading(isLoading: Boolean) {
        binding.totalPriceTv.isEnabled = !isLoading
    }

    /**
     * Bus trips may lack a pickup time, in which case 0L is returned.
     */
    private fun getPickupTimeMillis(): Long = when (val trip = trip) {
        is TripUiModel.SwvlBusTrip -> trip.pickupTime?.timestamp ?: 0L
        is TripUiModel.FixedTrip -> trip.pickupTime.timestamp
        is TripUiModel.DynamicTrip -> trip.pickupStation.time.timestamp
    }

    /**
     * One switch for every control that would send a new pricing or booking intent. It is used by
     * each state that has a loading phase, so no new request can be sent from these controls while
     * one is pending.
     */
    private fun setLoading(isLoading: Boolean) {
        setBookButtonLoading(isLoading)
        setSeatsLoading(isLoading)
        setPassengersDetailsLoading(isLoading)
        setTotalPriceLoading(isLoading)
        setPackageToggleLoading(isLoading)
        setPaymentMethodLoading(isLoading)
    }

    /**
     * When dateOrDay is given, it goes to the formatter along with the time. Otherwise only the
     * formatter is used. Digits are localized in both cases before being inserted into the
     * subtitle string.
     */
    private fun DateTimeUiModel.formatPickupSubtitle(
        subtitleRes: Int = R.string.confirmBooking_pickupEtaSubtitle,
        dateOrDay: String? = null
    ): String = getString(
        subtitleRes,
        dateOrDay?.let {
            formatPickupTimeWithDate(this@LegacyConfirmBookingActivity, it, dateTimeFormatter)
                .localizeDigitsIfNeeded()
        } ?: formatPickupTime(this@LegacyConfirmBookingActivity, formatter = dateTimeFormatter)
            .localizeDigitsIfNeeded()
    )

    /**
     * Minus stays disabled at one seat even after loading ends, which matches renderSeatsCount.
     */
    private fun setSeatsLoading(isLoading: Boolean) {
        val isEnabled = !isLoading
        binding.plusBtn.isEnabled = isEnabled
        binding.minusBtn.isEnabled = isEnabled && seatsCount > 1
        binding.seatsCountTv.isEnabled = isEnabled
    }

    private fun setupClickListeners() {
        binding.toolbar.backBtn.setOnClickListener { onBackPressed() }
        // Changing the payment method manually is tagged as a booking-confirmation change.
        binding.paymentMethodLayout.setOnClickListener {
            openSelectPaymentMethod(paymentOptions, ScreenChangePaymentEvent.PaymentChangeSource.BOOKING_CONFIRMATION)
        }
        binding.passengersDetailsView.setOnPassengersDetailsClickListener {
            AnalyticsManager.actionPassengersDetails()
            openPassengersDetails()
        }
        // Opens a payment info sheet. renderPaymentMethod makes this banner visible only for cash.
        binding.paymentInfoBannerTv.setOnClickListener {
            AnalyticsManager.actionPaymentInfoBanner()
            val dialog = AlertBottomSheet.Builder(this)
                .titleRes(R.string.confirmBooking_paymentInfoTitle)
                .messageRes(R.string.confirmBooking_paymentInfoMessage)
                .positiveButton(R.string.global_gotIt)
                .build()
            dialog.showIn(supportFragmentManager)
        }
    }

    /**
     * Returns 1 when a cross-sell price exists, else 0.
     */
    private fun getPackageCrossSellCount(packageCrossSellPrice: PriceUiModel?): Int =
        if (packageCrossSellPrice == null) 0 else 1

    /**
     * A missing config or missing subscription data counts as disabled.
     */
    private fun getPackageCrossSellState(): ScreenBookingConfirmationEvent.PackageCrossSellState =
        when (commuterPackageConfig?.subscriptionData?.isPackageCrossSellEnabled ?: false) {
            true -> ScreenBookingConfirmationEvent.PackageCrossSellState.ENABLED
            false -> ScreenBookingConfirmationEvent.PackageCrossSellState.DISABLED
        }

    /**
     * Called from renderMap with the dynamic ride info. Null hides the banner and recalculates
     * padding at once. A ride that has not arrived shows the station time and the ETA, and tapping
     * it opens the ETA sheet.
     */
    private fun renderPickupBanner(drInfo: DynamicRideInfoUiModel?) {
        if (drInfo != null) {
            if (!drInfo.isArrived) {
                AnalyticsManager.screenPickupBanner(DrBannerUpdate(drInfo.pickupTime.dateTime.date.time))
                with(binding.inPickupBanner) {
                    showRoot()
                    titleTv.text = getString(
                        R.string.confirmBooking_pickupBannerTitle,
                        dateTimeFormatter.format(pickupStationTime).localizeDigitsIfNeeded()
                    )
                    root.setOnClickListener {
                        AnalyticsManager.actionPickupEtaBanner()
                        PickupEtaBottomSheet.newInstance(drInfo)
                            .show(supportFragmentManager, "PickUpETADynamicBottomSheet")
                    }
                    val pickupTime = drInfo.pickupTime
                    // hasDateOrDay selects the subtitle string that includes the day or date.
                    subtitleTv.text = if (pickupTime.hasDateOrDay) {
                        pickupTime.formatPickupSubtitle(R.string.confirmBooking_pickupEtaDateSubtitle, pickupTime.dateOrDay)
                    } else {
                        pickupTime.formatPickupSubtitle()
                    }
                }
            }
            // wait for the banner to be laid out to calculate its height
            binding.inPickupBanner.root.doOnLayout { updateMapPadding() }
        } else {
            binding.inPickupBanner.hideRoot()
            updateMapPadding()
        }
    }

    /**
     * Without a chosen place, the pickup station becomes a coordinates place with the station's id
     * and name.
     */
    private fun getPickUpLocation(): SelectedPlaceUiModel =
        pickupLocation ?: SelectedPlaceUiModel(
            pickupStation.id,
            pickupStation.name,
            latitude = pickupStation.location.latitude,
            longitude = pickupStation.location.longitude,
            type = SelectedPlaceUiModel.Type.COORDINATES
        )

    /**
     * Non-null only while a package is applied. The config must then be present, or the !! throws.
     */
    private fun getSubscriptionId(): String? =
        if (isCommuterPackageApplied) commuterPackageConfig!!.subscriptionId else null

    /**
     * Writes the pickup time into the window layout before renderMap turns the layout into a
     * bitmap, so it must be called before addPickUpWindowMarker.
     */
    private fun renderPickUpWindowTime(mapDataModel: MapDataUiModel?) {
        if (mapDataModel != null) {
            pickUpWindowBinding?.let {
                it.timeTv.text = dateTimeFormatter.format(pickupStationTime).localizeDigitsIfNeeded()
            }
        }
    }

    /**
     * Inflates the window layouts that renderMap later turns into marker bitmaps. It also assigns
     * the lateinit mapFragment, so it must run before anything uses the map.
     */
    private fun setupMap() {
        pickupWalkWindowBinding = LayoutMapWindowBinding.inflate(layoutInflater)
        dropoffWalkWindowBinding = LayoutMapWindowBinding.inflate(layoutInflater)
        pickUpWindowBinding = LayoutPickUpWindowBinding.inflate(layoutInflater)
        arrivalWindowBinding = LayoutMapWindowBinding.inflate(layoutInflater)
        mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as MapFragment
        mapFragment.requireView().invisible()
        updateMapPadding()
    }

    /**
     * Offered only when a price exists, the flag is on and the current payment method is not
     * Mpesa. Every other case hides the button.
     */
    private fun renderPackageCrossSell(crossSellPrice: PriceUiModel?, packageCrossSellFlagIsEnabled: Boolean) {
        if (crossSellPrice != null && packageCrossSellFlagIsEnabled && !currentPaymentMethod.isMpesa) {
            binding.confirmButtonLayout.packageCrossSellingBtn.visible()
            binding.confirmButtonLayout.packageCrossSellingBtn.text = getString(
                R.string.confirmBooking_packageCrossSellBtn,
                currencyFormatter.format(crossSellPrice)
            )
            binding.confirmButtonLayout.packageCrossSellingBtn.setOnClickListener {
                AnalyticsManager.actionPackageCrossSell()
                CrossSellPackagesBottomSheet.newInstance(
                    currentPaymentMethod,
                    object : CrossSellPackagesBottomSheet.OnPackageClickListener {
                        override fun onPackageClick(items: PackageOptionsUiModel, packageId: String) {
                        }
                    }
                ).show(supportFragmentManager, "cross_sell_package_bottom_sheet")
            }
            return
        }
        binding.confirmButtonLayout.packageCrossSellingBtn.gone()
    }

    /**
     * Returns 0 when the breakdown has no wallet amount. It needs tripInfo to be set.
     */
    private fun getWalletAmount(): Int = tripInfo!!.price.breakdown.walletAmount?.amount ?: 0

    /**
     * Runs on each booking config success. The separator between the package and promo rows shows
     * only while the package group is visible.
     */
    private fun renderPromotions(promotions: List<PromotionUiModel>) {
        binding.promoCodeBtn.showRoot()
        if (binding.packageGroup.isViewVisible()) {
            binding.separator.visible()
        } else {
            binding.separator.gone()
        }
        binding.promoCodeBtn.root.setOnClickListener {
            // Request code 33. The promo screen returns the code and the updated price, which are
            // passed to applyPromoCode.
            launchedForResult = true
            AddPromoActivity.startForResult(
                this,
                trip.id,
                trip.tripType,
                pickupStation.id,
                dropoffStation.id,
                seatsCount,
                33,
                promotions,
                null,
                searchSessionId
            )
            AnalyticsManager.actionPromoCode()
        }
        with(binding.promoCodeBtn) {
            // An empty list hides the counter. Otherwise the plural label is set from the list
            // size.
            if (promotions.isEmpty()) {
                promoCodeCount.gone()
            } else {
                promoCodeCount.text = resources.getQuantityString(
                    R.plurals.promoCode_availableCount,
                    promotions.size,
                    promotions.size
                )
            }
        }
    }

    /**
     * On each tap, isCommuterPackageApplied decides which intent to send, apply or un-apply. The
     * flag itself changes only when commuterPackageState answers.
     */
    private fun renderPackageSubscription(
        subscriptionId: String,
        packageSubscriptionData: PackageSubscriptionDataUiModel
    ) {
        with(binding) {
            packageGroup.visible()
            packageRidesCountTv.text = resources.getQuantityString(
                R.plurals.packages_ridesLeft,
                packageSubscriptionData.remainingRides,
                packageSubscriptionData.remainingRides
            )
            // Digits are localized after the whole string is built, so the expiry date's digits
            // are converted too.
            packageExpiryTv.text = getString(
                R.string.packages_expiryDate,
                packageSubscriptionData.expiryDate.userFormat
            ).localizeDigitsIfNeeded()
            packageToggleLayout.setOnClickListener {
                AnalyticsManager.actionTogglePackage(ActionTogglePackageEvent(!isCommuterPackageApplied))
                if (!isCommuterPackageApplied) {
                    applyCommuterPackageRelay.accept(
                        ConfirmBookingIntent.ApplyCommuterPackage(
                            seatsCount,
                            trip.id,
                            trip.tripType,
                            pickupStation.id,
                            dropoffStation.id,
                            subscriptionId,
                            searchSessionId
                        )
                    )
                } else {
                    unApplyCommuterPackageRelay.accept(
                        ConfirmBookingIntent.UnApplyCommuterPackage(
                            seatsCount,
                            trip.id,
                            trip.tripType,
                            pickupStation.id,
                            dropoffStation.id,
                            searchSessionId
                        )
                    )
                }
            }
        }
    }

    /**
     * The sheet can't be dismissed. The user must either retry, which calls fetchBookingConfig
     * again, or cancel, which goes back.
     */
    private fun showBookingConfigError(isNetworkError: Boolean) {
        val message = if (isNetworkError) {
            getString(R.string.global_networkError)
        } else {
            getString(R.string.global_genericError)
        }
        DialogFragmentController(this).showDialog(
            AlertBottomSheet.Builder(this)
                .cancelable(false)
                .icon(R.drawable.ic_error)
                .title(message)
                .positiveButton(R.string.global_retry) { _, _ -> fetchBookingConfig() }
                .negativeButton(R.string.global_cancel) { _, _ -> onBackPressed() }
                .build(),
            AlertBottomSheet::class.simpleName
        )
    }

    /**
     * Shows a discount equal to the original price minus the discounted price, in the discounted
     * price's currency. For example, 50 before and 40 after shows 10. Storing promoCode here makes
     * later seat, passenger and booking intents carry it.
     */
    private fun renderAppliedPromoCode(promoCode: String, tripPrice: TripPriceUiModel) {
        this.promoCode = promoCode
        binding.promoCodeBtn.hideRoot()
        binding.appliedPromoCode.showRoot()
        val discount = PriceUiModel(
            tripPrice.originalPrice.amount - tripPrice.priceAfterDiscount.amount,
            tripPrice.priceAfterDiscount.currency
        )
        binding.appliedPromoCode.promoCodeTv.text = getString(R.string.confirmBooking_appliedPromoCode, promoCode)
        binding.appliedPromoCode.promoDiscountTv.text = getString(
            R.string.confirmBooking_promoDiscountValue,
            currencyFormatter.format(discount)
        )
    }

    /**
     * A card number means a card: its brand picks the icon, and a null brand keeps the previous
     * icon. Otherwise Mpesa gets its own label and icon, and every other type uses the cash icon,
     * with the cash label and info banner only when isCash.
     */
    private fun renderPaymentMethod(currentPaymentMethod: PaymentMethodUiModel) {
        if (currentPaymentMethod.cardNumber != null) {
            binding.paymentMethodTv.text = currentPaymentMethod.cardNumber
            val iconRes = when (currentPaymentMethod.cardBrand) {
                null -> null
                CardBrandUiModel.VISA -> R.drawable.ic_visa
                CardBrandUiModel.MASTERCARD -> R.drawable.ic_mastercard
                CardBrandUiModel.OTHER -> R.drawable.ic_card_other
            }
            iconRes?.let { binding.paymentMethodIv.setImageResource(it) }
            binding.paymentInfoBannerTv.gone()
        } else {
            when (currentPaymentMethod.type) {
                PaymentMethodTypeUiModel.MPESA -> {
                    binding.paymentMethodTv.text = getString(R.string.payment_mpesa)
                    binding.paymentMethodIv.setImageResource(R.drawable.ic_mpesa)
                    binding.paymentInfoBannerTv.gone()
                }
                else -> {
                    if (currentPaymentMethod.isCash) {
                        binding.paymentMethodTv.text = getString(R.string.payment_cash)
                        binding.paymentInfoBannerTv.visible()
                    } else {
                        binding.paymentMethodTv.text = getString(R.string.payment_other)
                        binding.paymentInfoBannerTv.gone()
                    }
                    binding.paymentMethodIv.setImageResource(R.drawable.ic_cash)
                }
            }
        }
    }

    /**
     * The success sheet needs place names for both ends. When the pickup or dropoff place, or its
     * name, is missing, no sheet is shown.
     */
    private fun showSuccessDialog(bookingId: String) {
        val successDialog = pickupLocation?.name?.let { pickupName ->
            val dropoffName = dropoffLocation?.name
            val successfulTrip = if (dropoffName != null) {
                SuccessfulTripUiModel(pickupName, dropoffName, tripDate, pickupStationTime, dropoffStationTime)
            } else {
                null
            }
            successfulTrip?.let {
                BookingSuccessBottomSheet.newInstance(bookingId, it, BookingSuccessListener())
            }
        }
        // Not cancelable, so the user leaves through one of the listener's actions.
        successDialog?.isCancelable = false
        successDialog?.show(supportFragmentManager, "successful_book_dialog")
    }

    /**
     * Handles a BookTrip failure. Choosing an alternative starts a search between the same two
     * places on the same trip date.
     */
    private fun showUnavailableRideDialog(bookTripPayloadFailure: BookTripPayload.Failure) {
        AlertBottomSheet.Builder(this)
            .title(bookTripPayloadFailure.title)
            .message(bookTripPayloadFailure.message)
            .positiveButton(R.string.confirmBooking_selectAlternative) { _, _ ->
                trackSelectAlternative(bookTripPayloadFailure.errorCode)
                SearchResultsActivity.start(
                    this,
                    getPickUpLocation(),
                    getDropOffLocation(),
                    tripDate,
                    returnTripDate = null,
                    currentLocation = currentLocation,
                    source = null,
                    onSearchStarted = null
                )
            }
            .negativeButton(R.string.global_cancel)
            .build()
            .show(supportFragmentManager, "unavailable_ride")
    }

    /**
     * Draws the route and all markers from mapDataModel and does nothing until it is set. It can
     * run again, from showTripInfo or from the way-points state.
     */
    private fun renderMap(map: MapController) {
        val mapData = mapDataModel ?: return
        val boundsBuilder = LatLngBoundsBuilderFactory.create(this)
        val dropoffWalkPoints = mapData.dropoffWalkingRoute?.points
        val pickupWalkPoints = mapData.pickupWalkingRoute?.points
        // A walk window is labeled only when its route exists. Without a route, its binding is
        // dropped, so no walk window is created for that end.
        if (pickupWalkPoints != null) {
            pickupWalkWindowBinding?.let { windowBinding ->
                pickupTime?.let {
                    windowBinding.textTv.text = getString(R.string.confirmBooking_pickupWalkTime, it.formattedTime)
                }
            }
        } else {
            pickupWalkWindowBinding = null
        }
        if (dropoffWalkPoints != null) {
            dropoffWalkWindowBinding?.let { windowBinding ->
                dropoffTime?.let {
                    windowBinding.textTv.text = getString(R.string.confirmBooking_dropoffWalkTime, it.formattedTime)
                }
            }
        } else {
            dropoffWalkWindowBinding = null
        }
        // The arrival window shows the dropoff station time.
        arrivalWindowBinding?.textTv?.text = getString(
            R.string.confirmBooking_arrivalTime,
            dateTimeFormatter.format(dropoffStationTime).localizeDigitsIfNeeded()
        )
        val pickupWalkLatLngs = pickupWalkPoints?.map { MapMappers.locationMapper().mapTo(it) }
        val dropoffWalkLatLngs = dropoffWalkPoints?.map { MapMappers.locationMapper().mapTo(it) }
        val tripPoints = mapData.tripPoints.map { MapMappers.locationMapper().mapTo(it) }
        // Trip points must not be empty, because first() and last() throw otherwise.
        val firstTripPoint = MapMappers.locationMapper().mapTo(mapData.tripPoints.first())
        val lastTripPoint = MapMappers.locationMapper().mapTo(mapData.tripPoints.last())
        // Returning true marks each marker tap as handled.
        map.setOnMarkerClickListener { true }

        val pickUpDotMarker = map.addMarker(
            MapMarkerOptions(
                firstTripPoint.latitude,
                firstTripPoint.longitude,
                BitmapUtils.fromDrawable(this, R.drawable.ic_pickup_marker)
            )
        )
        boundsBuilder?.include(pickUpDotMarker.position)
        // The pickup window text is set before the window is turned into a bitmap.
        renderPickUpWindowTime(mapData)
        addPickUpWindowMarker(map, firstTripPoint)
        val pickUpWindowMarker = this.pickUpWindowMarker
        if (pickUpWindowMarker != null) {
            boundsBuilder?.include(pickUpWindowMarker.position)
        }
        // Updating the banner here keeps map padding in step with the banner each time the map is
        // drawn.
        renderPickupBanner(tripInfo?.dynamicRideInfo)

        val dropOffDotMarker = map.addMarker(
            MapMarkerOptions(
                lastTripPoint.latitude,
                lastTripPoint.longitude,
                BitmapUtils.fromDrawable(this, R.drawable.ic_dropoff_marker)
            )
        )
        // The arrival window is placed on the last trip point, on top of the dropoff dot.
        arrivalWindowBinding?.let {
            arrivalWindowMarker = map.addMarker(
                MapMarkerOptions(lastTripPoint.latitude, lastTripPoint.longitude, map.createBitmapFromView(it.root), 0f, 0f)
            )
        }
        boundsBuilder?.include(dropOffDotMarker.position)

        // The walk dot goes on the first walking point. pickupWalkDotMarker is what the camera
        // listeners check before touching the windows.
        val pickupWalkWindowMarker = if (pickupWalkPoints != null) {
            val startPoint = LatLngPoint(
                MapMappers.locationMapper().mapTo(pickupWalkPoints.first()).latitude,
                MapMappers.locationMapper().mapTo(pickupWalkPoints.first()).longitude
            )
            pickupWalkDotMarker = map.addMarker(
                MapMarkerOptions(
                    startPoint.latitude,
                    startPoint.longitude,
                    BitmapUtils.fromDrawable(this, R.drawable.ic_walk_point_marker)
                )
            )
            pickupWalkWindowBinding?.let {
                map.addMarker(
                    MapMarkerOptions(startPoint.latitude, startPoint.longitude, map.createBitmapFromView(it.root), 0f, 0f)
                )
            }
        } else {
            null
        }
        this.pickupWalkWindowMarker = pickupWalkWindowMarker
        if (pickupWalkWindowMarker != null) {
            boundsBuilder?.include(pickupWalkWindowMarker.position)
        }

        // The dropoff walk dot and window go on the last walking point.
        val dropoffWalkWindowMarker = if (dropoffWalkPoints != null) {
            val endPoint = LatLngPoint(
                MapMappers.locationMapper().mapTo(dropoffWalkPoints.last()).latitude,
                MapMappers.locationMapper().mapTo(dropoffWalkPoints.last()).longitude
            )
            map.addMarker(
                MapMarkerOptions(
                    endPoint.latitude,
                    endPoint.longitude,
                    BitmapUtils.fromDrawable(this, R.drawable.ic_walk_point_marker)
                )
            )
            dropoffWalkWindowBinding?.let {
                map.addMarker(
                    MapMarkerOptions(endPoint.latitude, endPoint.longitude, map.createBitmapFromView(it.root), 0f, 0f)
                )
            }
        } else {
            null
        }
        this.dropoffWalkWindowMarker = dropoffWalkWindowMarker
        if (dropoffWalkWindowMarker != null) {
            boundsBuilder?.include(dropoffWalkWindowMarker.position)
        }
        // Covers every dot and window placed above, when a bounds builder could be created.
        tripBounds = boundsBuilder?.build()

        // Full-trip bounds cover both ends of the pickup walk plus the first trip point. The
        // overview toggle is shown only when that walk exists.
        val pickupWalkingRoute = mapData.pickupWalkingRoute
        if (pickupWalkingRoute != null) {
            val fullTripBoundsBuilder = LatLngBoundsBuilderFactory.create(this)!!
            fullTripBoundsBuilder.include(MapMappers.locationMapper().mapTo(pickupWalkingRoute.points.first()))
            fullTripBoundsBuilder.include(MapMappers.locationMapper().mapTo(pickupWalkingRoute.points.last()))
            fullTripBoundsBuilder.include(firstTripPoint)
            fullTripBoundsBuilder.include(pickUpDotMarker.position)
            fullTripBounds = fullTripBoundsBuilder.build()
            binding.toggleFullTripOverviewBtn.visible()
            MapMappers.routeMapper().mapTo(mapData.pickupWalkingRoute!!.polyline)
        } else {
            binding.toggleFullTripOverviewBtn.gone()
            boundsBuilder?.build()
        }

        // All polylines start empty and are filled later by drawRoute or animatePolyline. Walking
        // lines use the walking color.
        val routePolylineOptions = MapPolylineOptions(10f)
        val walkingColor = ContextCompat.getColor(this, R.color.route_walking)
        val walkingPolylineOptions = MapPolylineOptions(10f, walkingColor)
        val pickupWalkPolyline = map.addPolyline(walkingPolylineOptions)
        val dropoffWalkPolyline = map.addPolyline(walkingPolylineOptions)
        val gradientStartColor = ContextCompat.getColor(this, R.color.route_gradientStart)
        val gradientEndColor = ContextCompat.getColor(this, R.color.route_gradientEnd)
        val gradient = GradientPolylineOptions(routePolylineOptions, gradientStartColor, gradientEndColor, job)
        // The camera moves only when both the location and the zoom are present.
        if (mapData.cameraLocation != null && mapData.zoom != null) {
            map.moveCamera(MapMappers.locationMapper().mapTo(mapData.cameraLocation!!), mapData.zoom!!)
        }
        // draw the pickup walk first, then the trip route, then the dropoff walk
        if (pickupWalkLatLngs != null && dropoffWalkLatLngs != null) {
            // Each step starts from the previous step's end callback, so the pickup walk, trip
            // route and dropoff walk appear in that order.
            animatePolyline(pickupWalkLatLngs, pickupWalkPolyline, 10L) {
                map.drawRoute(tripPoints, gradient) {
                    animatePolyline(dropoffWalkLatLngs, dropoffWalkPolyline, 10L) {}
                }
            }
        } else if (pickupWalkLatLngs != null) {
            // With only one walk, the trip route is drawn first and the walk follows.
            map.drawRoute(tripPoints, gradient) {
                animatePolyline(pickupWalkLatLngs, pickupWalkPolyline, 10L) {}
            }
        } else if (dropoffWalkLatLngs != null) {
            map.drawRoute(tripPoints, gradient) {
                animatePolyline(dropoffWalkLatLngs, dropoffWalkPolyline, 10L) {}
            }
        } else {
            map.drawRoute(tripPoints, gradient)
        }

        // For search-result launches, the view model is asked to toggle the overview. Otherwise
        // the button reflects the saved overview state when it is present.
        if (isFromSearchResults) {
            fullTripOverviewRelay.accept(ConfirmBookingIntent.ToggleFullTripOverViewIntent)
        } else {
            mapData.isFullTripOverview?.let {
                binding.toggleFullTripOverviewBtn.isSelected = it
            }
        }

        // On idle, the windows may be animated to the other side of their dots. While the camera
        // moves, they are placed directly beside the dots.
        map.setOnCameraIdleListener {
            pickupWalkDotMarker?.let { map.flipInfoWindowsIfNeeded(pickUpDotMarker, it) }
        }
        map.setOnCameraMoveListener {
            pickupWalkDotMarker?.let { map.moveInfoWindows(pickUpDotMarker, it) }
        }
    }

    /**
     * Starts home as a logged-in user with clearTask set.
     */
    private fun openHome() {
        homeScreenBuilder.withUserState(ScreenHomeLandingEvent.UserState.LOGGED_IN)
            .from(this)
            .clearTask(true)
            .start()
    }

    /**
     * The phone from the Mpesa screen becomes the first field of a new MPESA method with no card
     * brand or expiry date.
     */
    private fun setMpesaPaymentMethod(phone: String) {
        currentPaymentMethod = PaymentMethodUiModel(
            phone,
            PaymentMethodTypeUiModel.MPESA,
            null,
            null,
            false,
            cardBrand = null,
            expiryDate = null
        )
    }

    /**
     * Trip price shows the original amount and total shows amountToPay, then the optional rows
     * follow. A positive promo discount shows the promo row and hides the package row, and
     * renderCommuterPackage may show the package row again afterwards.
     */
    private fun renderPrice(price: TripPriceUiModel) {
        binding.tripPriceTv.text = currencyFormatter.format(price.originalPrice)
        binding.totalPriceTv.text = currencyFormatter.format(price.amountToPay)
        val breakdown = price.breakdown
        val promoDiscount = breakdown.promoDiscount
        if (promoDiscount != null) {
            if (promoDiscount.amount > 0) {
                binding.promoCodeDiscountGroup.visible()
                binding.packageDiscountGroup.gone()
                binding.promoCodeDiscountLabelTv.text = getString(R.string.confirmBooking_promoDiscountLabel)
                binding.promoCodeDiscountValueTv.text = getString(
                    R.string.global_signedAmount,
                    getString(R.string.global_minusSign),
                    currencyFormatter.format(promoDiscount)
                )
            }
        } else {
            binding.promoCodeDiscountGroup.gone()
        }
        renderCommuterPackage(breakdown.packageDiscount)
        val walletAmount = breakdown.walletAmount
        // A positive wallet amount is a deduction shown with a minus sign. A negative one is a
        // debt shown with a plus sign and its absolute value, so -15 shows as +15 under the debt
        // label. Zero leaves the row as it was.
        if (walletAmount != null) {
            if (walletAmount.amount > 0) {
                binding.walletAppliedAmountLabelTv.text = getString(R.string.confirmBooking_walletDeductionLabel)
                binding.walletAppliedAmountGroup.visible()
                binding.walletAppliedAmountValueTv.text = getString(
                    R.string.global_signedAmount,
                    getString(R.string.global_minusSign),
                    currencyFormatter.format(walletAmount)
                )
            } else if (walletAmount.amount < 0) {
                binding.walletAppliedAmountLabelTv.text = getString(R.string.confirmBooking_walletDebtLabel)
                binding.walletAppliedAmountGroup.visible()
                binding.walletAppliedAmountValueTv.text = getString(
                    R.string.global_signedAmount,
                    getString(R.string.global_plusSign),
                    currencyFormatter.formatAbsolute(walletAmount)
                )
            }
        } else {
            binding.walletAppliedAmountGroup.gone()
        }
    }

    /**
     * Minus is disabled at exactly one seat. The seats label plural takes the count only to choose
     * the quantity form.
     */
    private fun renderSeatsCount(seatsCount: Int) {
        if (seatsCount == 1) {
            binding.minusBtn.disable()
        } else {
            binding.minusBtn.enable()
        }
        binding.seatsCountTv.text = seatsCount.toString().localizeDigitsIfNeeded()
        binding.seatsLabelTv.text = resources.getQuantityString(R.plurals.global_seats, seatsCount)
    }

    /** Keeps the info windows next to their dots, on the side chosen by [flipInfoWindowsIfNeeded]. */
    private fun MapController.moveInfoWindows(
        pickUpDotMarker: MapMarker,
        locationDotMarker: MapMarker,
        pickUpWindowMarker: MapMarker? = this@LegacyConfirmBookingActivity.pickUpWindowMarker,
        locationWindowMarker: MapMarker? = pickupWalkWindowMarker,
        pickUpWindowView: LayoutPickUpWindowBinding? = pickUpWindowBinding,
        locationWindowView: LayoutMapWindowBinding? = pickupWalkWindowBinding
    ) {
        // Runs on every camera move. Each window is snapped to its dot's screen point and shifted
        // left by its full width when flipped, with no animation.
        if (pickUpWindowMarker != null && pickUpWindowView != null && locationWindowMarker != null &&
            locationWindowView != null
        ) {
            val locationDotPoint = toScreenLocation(locationDotMarker.position)
            val pickUpDotPoint = toScreenLocation(pickUpDotMarker.position)
            val locationWindowPoint = toScreenLocation(locationWindowMarker.position)
            val pickUpWindowPoint = toScreenLocation(pickUpWindowMarker.position)
            locationWindowPoint.x = if (isLocationWindowFlipped) {
                locationDotPoint.x - locationWindowView.root.width
            } else {
                locationDotPoint.x
            }
            locationWindowPoint.y = locationDotPoint.y
            pickUpWindowPoint.x = if (isPickUpWindowFlipped) {
                pickUpDotPoint.x - pickUpWindowView.root.width
            } else {
                pickUpDotPoint.x
            }
            pickUpWindowPoint.y = pickUpDotPoint.y
            pickUpWindowMarker.updatePosition(fromScreenLocation(pickUpWindowPoint))
            locationWindowMarker.updatePosition(fromScreenLocation(locationWindowPoint))
        }
    }

    /**
     * The separator is shown again only if the package group is visible. Otherwise it is left as
     * it was.
     */
    private fun clearAppliedPromoCode() {
        promoCode = null
        binding.promoCodeBtn.showRoot()
        binding.appliedPromoCode.hideRoot()
        if (binding.packageGroup.isViewVisible()) {
            binding.separator.visible()
        }
    }

    /**
     * Replaces every config-derived field and resets the payment method to the default, unless a
     * method was picked earlier on this screen.
     */
    private fun onBookingConfigReceived(config: BookingConfigViewState.Payload.Success) {
        // tripInfo is non-null from here on, so the later !! reads succeed, and maxSeatsCount
        // follows its seat availability.
        userDebt = config.userDebt
        tripInfo = config.tripInfo
        paymentOptions = config.paymentOptions
        commuterPackageConfig = config.commuterPackageConfig
        promotions = config.promotions ?: emptyList()
        fareBreakdown = config.fareBreakdown
        cancellationPolicy = config.cancellationPolicy
        maxSeatsCount = config.tripInfo.availableSeats
        if (!isPaymentMethodPicked) currentPaymentMethod = getDefaultPaymentMethod()
    }

    /**
     * Called only for search-result launches. The answer arrives in wayPointsState, which stores
     * the map data and calls renderMap.
     */
    private fun fetchWayPoints() {
        wayPointsRelay.accept(
            ConfirmBookingIntent.GetWayPoints(
                trip.id,
                trip.tripType,
                pickupLocation,
                dropoffLocation,
                pickupStation.id,
                dropoffStation.id
            )
        )
    }

    /**
     * Removes the previous window marker first, so a redraw keeps only one.
     */
    private fun addPickUpWindowMarker(map: MapController, pickUpStation: LatLngPoint) {
        pickUpWindowBinding?.let {
            pickUpWindowMarker?.remove()
            pickUpWindowMarker = map.addMarker(
                MapMarkerOptions(pickUpStation.latitude, pickUpStation.longitude, map.createBitmapFromView(it.root), 0f, 0f)
            )
        }
    }

    /**
     * Shows the loading layout, which only a config success hides. Each success re-runs
     * initBookingInfo and renderPromotions.
     */
    private fun fetchBookingConfig() {
        binding.bookingInfoLoading.bookingInfoLoadingBaseLayout.visible()
        bookingConfigRelay.accept(
            ConfirmBookingIntent.GetBookingConfig(
                tripId = trip.id,
                tripType = trip.tripType,
                startStationId = pickupStation.id,
                endStationId = dropoffStation.id,
                searchSessionId = searchSessionId
            )
        )
    }

    /**
     * Grows the polyline step by step until it holds allPoints, then calls onAnimationEnd.
     */
    private fun animatePolyline(
        allPoints: List<LatLngPoint>,
        mainPolyLine: MapPolyline,
        animationDuration: Long?,
        onAnimationEnd: () -> Unit
    ) {
        // Progress runs from 0 to 100 and maps to a prefix of allPoints.
        val animator = ValueAnimator.ofInt(0, 100)
        // A null duration means 500 ms. renderMap passes 10 ms.
        animator.duration = animationDuration ?: 500L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { valueAnimator ->
            val points = mainPolyLine.points
            val size = points.size
            // number of points that should be drawn at the current animation progress
            val end = (valueAnimator.animatedValue as Int) * allPoints.size / 100
            // Example: 30 points at progress 50 gives end 15. With 10 points already drawn, points
            // 10 to 14 are appended. Integer division means the last points only arrive near 100,
            // and nothing is removed if the polyline already holds more.
            if (size < end) {
                points.addAll(allPoints.subList(size, end))
                mainPolyLine.points = points
            }
        }
        animator.doOnEnd { onAnimationEnd() }
        animator.start()
    }

    private fun trackEvlaVioReservation(packageOptionId: String, source: PackageActionSource) {
        AnalyticsManager.actionEvlaVioReservation(ActionEvlaVioReservation(packageOptionId, source))
    }

    /**
     * Network failures are reported as NETWORK_ERROR and everything else as OTHER_ERRORS.
     */
    private fun trackBookingConfigFailure(isNetworkError: Boolean) {
        val errorType = if (isNetworkError) ErrorType.NETWORK_ERROR else ErrorType.OTHER_ERRORS
        AnalyticsManager.statusBookingConfigurationsFailure(StatusBookingConfigurationsFailure(errorType))
    }

    override fun createBinding(): ViewBinding = ActivityConfirmBookingBinding.inflate(layoutInflater)

    /**
     * Builds the single intent stream by merging click streams with the relays. Click streams
     * build their intents at click time from the current field values.
     */
    override fun intents(): Observable<ConfirmBookingIntent> {
        val bookTripIntents = binding.confirmButtonLayout.bookBtn.clicks()
            .doOnNext {
                // Maps the payment type to its analytics value. The when is an expression, so a
                // new payment type will not compile until it gets a branch here.
                val paymentMethod = when (currentPaymentMethod.type) {
                    PaymentMethodTypeUiModel.MPESA -> PaymentMethodAnalytics.MPESA
                    PaymentMethodTypeUiModel.CASH -> PaymentMethodAnalytics.CASH
                    PaymentMethodTypeUiModel.CARD -> PaymentMethodAnalytics.CARD
                    PaymentMethodTypeUiModel.FAWRY -> PaymentMethodAnalytics.FAWRY
                    PaymentMethodTypeUiModel.VALU -> PaymentMethodAnalytics.VALU
                    PaymentMethodTypeUiModel.HALAN -> PaymentMethodAnalytics.HALAN
                    PaymentMethodTypeUiModel.SYMPL -> PaymentMethodAnalytics.SYMPL
                    PaymentMethodTypeUiModel.APPLE_PAY -> PaymentMethodAnalytics.APPLE_PAY
                    PaymentMethodTypeUiModel.WALLET -> PaymentMethodAnalytics.WALLET
                    PaymentMethodTypeUiModel.BANK_INSTALLMENTS -> PaymentMethodAnalytics.BANK_INSTALLMENTS
                    PaymentMethodTypeUiModel.SOUHOOLA -> PaymentMethodAnalytics.SOUHOOLA
                    PaymentMethodTypeUiModel.AMAN -> PaymentMethodAnalytics.AMAN
                    PaymentMethodTypeUiModel.FORSA -> PaymentMethodAnalytics.FORSA
                    PaymentMethodTypeUiModel.PREMIUM -> PaymentMethodAnalytics.PREMIUM
                    PaymentMethodTypeUiModel.CONTACT -> PaymentMethodAnalytics.CONTACT
                    PaymentMethodTypeUiModel.KIOSK -> PaymentMethodAnalytics.KIOSK
                    PaymentMethodTypeUiModel.INSTAPAY -> PaymentMethodAnalytics.INSTAPAY
                }
                AnalyticsManager.actionBookTrip(
                    ActionBookTripEvent(
                        tripTypeAnalytics,
                        trip.id,
                        paymentMethod,
                        seatsCount,
                        promoCode,
                        if (trip.categoryInfo?.category == TripCategoryUiModel.TRAVEL) {
                            TravelPassType.TRAVEL
                        } else {
                            TravelPassType.DAILY
                        },
                        selectedPackage != null,
                        selectedPackage?.packageId,
                        selectedPackage?.packageOptionId,
                        searchSessionId
                    )
                )
            }
            .map<ConfirmBookingIntent> {
                // Debt takes priority over Mpesa. For those two, the view model's answer opens the
                // debt dialog or the Mpesa screen, and only the last branch books directly.
                if (currentPaymentMethod.hasDebt) {
                    ConfirmBookingIntent.UserDebt(userDebt!!)
                } else if (currentPaymentMethod.isMpesa) {
                    ConfirmBookingIntent.MpesaScreenIntent
                } else {
                    ConfirmBookingIntent.BookTrip(
                        tripId = trip.id,
                        tripType = trip.tripType,
                        startStationId = pickupStation.id,
                        endStationId = dropoffStation.id,
                        promoCode = promoCode,
                        noOfSeats = seatsCount,
                        totalPrice = currentPrice.priceAfterDiscount,
                        paymentMethod = currentPaymentMethod,
                        searchSessionId = searchSessionId,
                        currentLocation = currentLocation,
                        bookingMethod = bookingMethod,
                        commuterPackageID = getSubscriptionId(),
                        selectedPlaceSuggestionInfo = selectedPlaceInfo
                    )
                }
            }

        val increaseSeatsIntents = binding.plusBtn.clicks()
            .map { seatsCount + 1 }
            .doOnNext {
                AnalyticsManager.actionUpdateSeats(
                    ActionUpdateSeatsEvent(ActionUpdateSeatsEvent.Action.INCREASE, it, tripTypeAnalytics)
                )
            }
            .doOnNext { newCount ->
                if (newCount > maxSeatsCount) {
                    toast(
                        resources.getQuantityString(
                            R.plurals.confirmBooking_seatsLimit,
                            maxSeatsCount,
                            maxSeatsCount
                        )
                    )
                }
            }
            .filter { newCount -> newCount <= maxSeatsCount }
            .map { newCount ->
                ConfirmBookingIntent.UpdateSeatsCount(
                    newCount, trip.id, trip.tripType, pickupStation.id, dropoffStation.id,
                    promoCode, getSubscriptionId(), searchSessionId
                )
            }

        val decreaseSeatsIntents = binding.minusBtn.clicks()
            .map { seatsCount - 1 }
            .filter { newCount -> newCount > 0 }
            .doOnNext {
                AnalyticsManager.actionUpdateSeats(
                    ActionUpdateSeatsEvent(ActionUpdateSeatsEvent.Action.DECREASE, it, tripTypeAnalytics)
                )
            }
            .map { newCount ->
                ConfirmBookingIntent.UpdateSeatsCount(
                    newCount, trip.id, trip.tripType, pickupStation.id, dropoffStation.id,
                    promoCode, getSubscriptionId(), searchSessionId
                )
            }

        // The view model answers through promoCodeState without a code, which clears the applied
        // promo UI.
        val removePromoCodeIntents = binding.appliedPromoCode.removePromoCodeBtn.clicks()
            .doOnNext { AnalyticsManager.actionRemovePromoCode() }
            .map {
                ConfirmBookingIntent.RemoveAppliedPromoCode(
                    trip.id,
                    trip.tripType,
                    pickupStation.id,
                    dropoffStation.id,
                    seatsCount,
                    getSubscriptionId(),
                    searchSessionId
                )
            }

        val toggleFullTripOverviewIntents = binding.toggleFullTripOverviewBtn.clicks()
            .doOnNext { AnalyticsManager.actionToggleTripOverview() }
            .map { ConfirmBookingIntent.ToggleFullTripOverViewIntent }

        // merge subscribes to every source. An intent goes through as soon as its click or relay
        // value arrives, in no fixed order between sources.
        return Observable.merge(
            listOf<Observable<out ConfirmBookingIntent>>(
                bookTripIntents,
                increaseSeatsIntents,
                decreaseSeatsIntents,
                bookTripRelay,
                initialIntentRelay,
                passengersDetailsStatusRelay,
                applyPromoCodeRelay,
                applyCommuterPackageRelay,
                unApplyCommuterPackageRelay,
                removePromoCodeIntents,
                toggleFullTripOverviewIntents,
                wayPointsRelay,
                bookingConfigRelay,
                fullTripOverviewRelay,
                timelyReminderRelay
            )
        )
    }

    /**
     * Each sub-state is consumed, so its result is handled once. Several sub-states share
     * setLoading.
     */
    override fun render(viewState: ConfirmBookingViewState) {
        // Cross-sell is rendered only from this first state, after each InitialIntent.
        viewState.initialState.consume {
            onSuccess { result ->
                seatsCount = result.seatsCount
                currentPrice = result.price
                renderSeatsCount(seatsCount)
                renderPrice(currentPrice)
                renderPackageCrossSell(result.packageCrossSellPrice, result.isPackageCrossSellEnabled)
            }
        }
        viewState.updateSeatsState.consume {
            onLoading { setLoading(it) }
            onSuccess { result ->
                seatsCount = result.seatsCount
                currentPrice = result.price
                renderSeatsCount(seatsCount)
                renderPrice(currentPrice)
            }
        }
        // A promo error only shows a toast, and the price stays as it was.
        viewState.promoCodeState.consume {
            onLoading { setLoading(it) }
            onSuccess { result ->
                currentPrice = result.price
                renderPrice(result.price)
                val appliedPromoCode = result.promoCode
                if (appliedPromoCode != null) {
                    renderAppliedPromoCode(appliedPromoCode, result.price)
                } else {
                    clearAppliedPromoCode()
                }
            }
            onError { toast(it) }
        }
        viewState.bookTripState.consume {
            onLoading { setLoading(it) }
            // A success shows the booking sheet, and a failure offers alternatives.
            onSuccess { bookingId -> showSuccessDialog(bookingId) }
            onError { failure -> showUnavailableRideDialog(failure) }
        }
        viewState.userDebtState.consume {
            onSuccess { showUserDebtDialog(it) }
        }
        viewState.mpesaScreenState.consume {
            onSuccess { openMpesa() }
        }
        viewState.passengersDetailsState.consume {
            onSuccess { renderPassengersDetailsStatus(it) }
        }
        viewState.commuterPackageState.consume {
            onLoading { setLoading(it) }
            onSuccess { result ->
                isCommuterPackageApplied = result.isApplied
                currentPrice = result.price
                renderPrice(result.price)
            }
        }
        // For a config success, fields are stored before initBookingInfo, because that method
        // reads tripInfo, maxSeatsCount and currentPaymentMethod.
        viewState.bookingConfigState.consume {
            onLoading { setLoading(it) }
            onSuccess { payload ->
                when (payload) {
                    is BookingConfigViewState.Payload.Success -> {
                        binding.bookingInfoLoading.bookingInfoLoadingBaseLayout.gone()
                        onBookingConfigReceived(payload)
                        initBookingInfo()
                        renderPromotions(promotions)
                    }
                    is BookingConfigViewState.Payload.Failure -> {
                        // A failure is logged, then the retry sheet is shown.
                        trackBookingConfigFailure(payload.isNetworkError)
                        showBookingConfigError(payload.isNetworkError)
                    }
                }
            }
        }
        viewState.wayPointsState.consume {
            // Stores the points, then draws once the map is ready.
            onSuccess { mapData ->
                mapDataModel = mapData
                mapFragment.withMap { renderMap(it) }
            }
        }
    }

    /**
     * Refetches config so the new package shows up, and remembers the selection for the booking
     * analytics event.
     */
    override fun onPackageSelected(data: CrossSellPackagesBottomSheet.PackageSubscriptionData) {
        fetchBookingConfig()
        selectedPackage = data
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are handled only while launchedForResult is true. Otherwise a generic error
        // toast is shown and the activity is recreated, starting again from onCreate.
        if (launchedForResult) {
            if (resultCode == Activity.RESULT_OK) {
                // passengers details
                if (requestCode == 1020) {
                    // The status request carries the current seats, promo and package so the view
                    // model can reprice.
                    passengersDetailsStatusRelay.accept(
                        ConfirmBookingIntent.UpdatePassengersDetailsStatus(
                            seatsCount,
                            trip.id,
                            trip.tripType,
                            pickupStation.id,
                            dropoffStation.id,
                            promoCode,
                            getSubscriptionId(),
                            searchSessionId
                        )
                    )
                    return
                }
                // Non-OK results and unlisted codes fall through to super.
                when (requestCode) {
                    // promo code
                    33 -> {
                        // A missing promo extra throws here.
                        val promoCode = data!!.getRequiredStringExtra("PROMO_CODE_EXTRA")
                        val updatedPrice = data.extras!!.get("UPDATED_PRICE_EXTRA") as TripPriceUiModel
                        applyPromoCode(promoCode, updatedPrice)
                        return
                    }
                    // payment method
                    34 -> {
                        // Null data keeps the last method but still refetches config.
                        if (data != null) {
                            currentPaymentMethod = data.getRequiredParcelableExtra("PAYMENT_METHOD_INTENT_EXTRA")
                            isPaymentMethodPicked = true
                            @Suppress("UNCHECKED_CAST")
                            paymentOptions = data.extras!!.get("AVAILABLE_PAYMENT_OPTIONS_INTENT_EXTRA")
                                as ArrayList<PaymentOptionUiModel>
                            renderPaymentMethod(currentPaymentMethod)
                        }
                        // This refetch keeps the picked method because isPaymentMethodPicked is
                        // now set.
                        fetchBookingConfig()
                        return
                    }
                    // M-Pesa
                    35 -> if (data != null) {
                        // A RESULT_OK without a phone extra throws.
                        setMpesaPaymentMethod(data.getStringExtra("PHONE_INTENT_EXTRA")!!)
                        bookTrip()
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data)
        } else {
            val errorMsg = getString(R.string.global_genericErrorWithRetry)
            toast(errorMsg, Toast.LENGTH_LONG)
            recreate()
        }
    }

    /**
     * Order matters: extras first, then times, the map fragment, the config request and the map.
     * tripTypeAnalytics is assigned last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentExtras()
        resolveTripTimes()
        // The location arrives later through the callback, so currentLocation may be null at
        // first.
        LocationManager(this).requestLocation({ currentLocation = it })
        setupMap()
        fetchBookingConfig()
        // Search-result launches fetch route points first. Other launches draw the map from intent
        // data once it is ready.
        if (isFromSearchResults) {
            fetchWayPoints()
        } else {
            mapFragment.withMap { renderMap(it) }
        }
        setupWindowInsets()
        setupClickListeners()
        // TRAVEL throws IllegalStateException. Only fixed and dynamic types get an analytics
        // value.
        tripTypeAnalytics = when (trip.tripType) {
            TripUiModel.DispatchingType.FIXED -> TripTypeAnalytics.FIXED
            TripUiModel.DispatchingType.DYNAMIC -> TripTypeAnalytics.DYNAMIC
            TripUiModel.DispatchingType.TRAVEL -> throw IllegalStateException()
        }
    }

    /**
     * Hides the package group at once, refetches config and clears the selected package.
     */
    override fun onPackageCancelled() {
        binding.packageGroup.gone()
        fetchBookingConfig()
        selectedPackage = null
    }

    override fun provideViewModel(): ConfirmBookingViewModel = viewModel

    /**
     * Receives the success sheet's actions. It is inner so it can use the activity's places, trip
     * date and home builder.
     */
    inner class BookingSuccessListener : BookingSuccessBottomSheet.Listener {

        /**
         * Swaps pickup and dropoff for the return trip and finishes this screen once the search
         * starts.
         */
        override fun onBookReturnTrip() {
            SearchResultsActivity.start(
                this@LegacyConfirmBookingActivity,
                getDropOffLocation(),
                getPickUpLocation(),
                tripDate,
                returnTripDate = null,
                currentLocation = currentLocation,
                source = ScreenSearchResultsEvent.Source.RETURN_TRIP,
                onSearchStarted = { finish() }
            )
        }

        /**
         * Finishes this screen if the booking is cancelled there, and goes home when the details
         * screen closes.
         */
        override fun onViewBookingDetails(bookingId: String) {
            BookingDetailsActivity.start(
                this@LegacyConfirmBookingActivity,
                bookingId,
                ScreenBookingDetails.Source.BOOKING_CONFIRMATION,
                onBookingCancelled = { finish() },
                onClose = { onGoHome() }
            )
        }

        /**
         * Starts home as a logged-in user with clearTask set, like openHome.
         */
        override fun onGoHome() {
            homeScreenBuilder.withUserState(ScreenHomeLandingEvent.UserState.LOGGED_IN)
                .from(this@LegacyConfirmBookingActivity)
                .clearTask(true)
                .start()
        }
    }

    companion object
}
