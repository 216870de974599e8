/*
 * Keeps the booking being built in mutable fields: seats, price, payment method, promo, package
 * and loading flags. The render handlers and onActivityResult update these fields. The handler
 * classes reach private fields only through the companion's accessors. Rider actions become
 * ConfirmBookingIntents through click streams and several PublishRelays merged in intents().
 * onCreate pushes the first config and way-points requests. Every screen opened for a result sets
 * launchedForResult first. onActivityResult ignores results when that flag is unset, then
 * dispatches on the request code. A booking paid on the gateway's page waits in pendingPaidBooking
 * until the page returns.
 */
package io.galvito.customer.features.booking.confirm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import app.analytics.events.PricingType
import app.analytics.events.ScreenBookingDetails
import app.analytics.events.ScreenChangePaymentEvent
import app.analytics.events.SearchScope
import app.booking.confirm.BookingConfigViewState
import app.booking.confirm.BookingResult
import app.booking.confirm.ConfirmBookingViewModel
import app.booking.confirm.ConfirmBookingViewState
import app.dialog.multiaction.AlertBottomSheet
import app.ext.gone
import app.ext.hideRoot
import app.ext.showRoot
import app.ext.visible
import app.geo.LatLngPoint
import app.geo.MapLatLngBounds
import app.geo.MapMarkerOptions
import app.geo.MapPolylineOptions
import app.home.navigation.RootLaunchBuilder
import app.map.MapController
import app.place.SelectedPlaceSuggestionInfoUiModel
import app.place.SelectedPlaceUiModel
import app.resources.Strings
import app.seating.PassengerDetailsState
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import app.ui.model.BookingMethod
import app.ui.model.BoundsUiModel
import app.ui.model.CommuterPackageConfigUiModel
import app.ui.model.DebtStatus
import app.ui.model.FareBreakDownUiModel
import app.ui.model.MapsDataUiModel
import app.ui.model.PaymentMethodUiModel
import app.ui.model.PaymentOptionUiModel
import app.ui.model.PriceUiModel
import app.ui.model.PromoCodeUiModel
import app.ui.model.Trip
import app.ui.model.TripInfoUiModel
import app.ui.model.TripPriceUiModel
import app.ui.model.TripUiModel
import app.ui.model.UserDebtUiModel
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import databinding.ActivityConfirmBookingBinding
import io.galvito.customer.common.maps.MapFragment
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import io.galvito.customer.features.booking.payment.choose.SelectPaymentMethodActivity
import io.galvito.customer.features.booking.promo.AddPromoActivity
import io.galvito.customer.features.booking.search.SearchResultsActivity
import io.galvito.customer.features.wallet.mpesa.MpesaActivity
import io.galvito.presentation.features.booking.confirm.ConfirmBookingIntent
import io.reactivex.Observable
import resources.R
import ui.booking.TripReminderScheduler

/**
 * The booking confirmation step that search results, the trip map and travel results open for the
 * chosen trip. It loads the trip's booking configuration (price, seats left, payment options,
 * promotions, the rider's debt) and way points, lets the rider change the seats, the payment
 * method (SelectPaymentMethodActivity), a promo code (AddPromoActivity) and the commuter package,
 * and books through [ConfirmBookingViewModel]. Every state the view model publishes is rendered
 * through this package's handlers; after a booking the screen moves on to the booking's details
 * (or home), a card booking first goes through the gateway's page, and a ride the server refuses
 * as unavailable offers the search results again.
 */
class ConfirmBookingActivity : ConfirmBookingActivityBase(),
    app.crosssell.CrossSellPackagesBottomSheet.CrossSellPackagesBottomSheetInteractionListener,
    app.cancel2.EvlaVioInteractionListener {

    /**
     * Returned by createViewModel, so it must be set before the base class asks for it.
     */
    lateinit var viewModel: ConfirmBookingViewModel

    /**
     * The scheduler and the home builder are handed out through the getters below.
     */
    lateinit var reminderScheduler: TripReminderScheduler

    lateinit var rootLaunchBuilder: RootLaunchBuilder

    /**
     * Read lazily on first use. onCreate and intents() return early when it is null, but the trip
     * getter throws instead, so trip is only safe to read once a TRIP extra is known to exist.
     */
    private val tripExtra: Trip? by lazy { intent.getParcelableExtra<Trip>("TRIP") }
    val trip: Trip get() = tripExtra!!
    /**
     * bookingSessionId is the same value; every request in this class carries it.
     */
    private val searchSessionId: String? by lazy { intent.getStringExtra("SEARCH_SESSION_ID") }
    val bookingSessionId: String? get() = searchSessionId
    /**
     * REGULAR when the extra is absent. The value is sent with every BookTrip.
     */
    private val bookingMethod: BookingMethod by lazy {
        intent.getSerializableExtra("BOOKING_METHOD") as BookingMethod? ?: BookingMethod.REGULAR
    }
    private val selectedPlaceInfo: SelectedPlaceSuggestionInfoUiModel? by lazy {
        intent.getParcelableExtra<SelectedPlaceSuggestionInfoUiModel>("SELECTED_PLACE_INFO_EXTRA")
    }
    private val pickupLocation: SelectedPlaceUiModel? by lazy { intent.getParcelableExtra("PICK_UP_LOCATION") }
    private val dropoffLocation: SelectedPlaceUiModel? by lazy { intent.getParcelableExtra("DROP_OFF_LOCATION") }
    /**
     * SEARCH when the extra is absent.
     */
    val referrer: SearchScope by lazy { intent.getSerializableExtra("REFERRER") as SearchScope? ?: SearchScope.SEARCH }
    /**
     * Maps each trip type one-to-one onto an analytics pricing type. The when is exhaustive, so a
     * new TripType must be added here before this compiles.
     */
    val tripTypeAnalytics: PricingType by lazy {
        when (trip.type) {
            Trip.TripType.FIXED -> PricingType.FIXED
            Trip.TripType.DYNAMIC -> PricingType.DYNAMIC
            Trip.TripType.TRAVEL -> PricingType.TRAVEL
        }
    }

    /**
     * One PublishRelay per kind of intent that does not come from a click. All of them are merged
     * in intents(); each passes a value only to current subscribers.
     */
    private val bookingConfigRelay = PublishRelay.create<ConfirmBookingIntent.GetBookingConfig>()
    private val initialIntentRelay = PublishRelay.create<ConfirmBookingIntent.InitialIntent>()
    private val bookTripRelay = PublishRelay.create<ConfirmBookingIntent>()
    private val applyPromoCodeRelay = PublishRelay.create<ConfirmBookingIntent.ApplyPromoCode>()
    private val passengersDetailsStatusRelay = PublishRelay.create<ConfirmBookingIntent.UpdatePassengersDetailsStatus>()
    private val wayPointsRelay = PublishRelay.create<ConfirmBookingIntent.GetWayPoints>()
    private val timelyReminderRelay = PublishRelay.create<ConfirmBookingIntent.SetTimelyReminder>()

    /** What the reminder step is handed; a booking without a pickup time gives null and no reminder. */
    class ReminderSubject(private val relay: PublishRelay<ConfirmBookingIntent.SetTimelyReminder>) {
        fun accept(intent: ConfirmBookingIntent.SetTimelyReminder?) {
            intent?.let(relay::accept)
        }
    }

    /**
     * Starts at 1. The seat streams send the new count to the view model but do not write it here;
     * only setSeatsCount, called from a handler, changes it.
     */
    var seatsCount = 1
    /**
     * Stays at -1 until the first config. Until then every plus tap fails the limit check (1 + 1 =
     * 2 > -1), shows the limit toast and sends nothing.
     */
    private var maxSeatsCount = -1
    /**
     * Set through setCurrentPrice. The book tap and bookNow both wait for it.
     */
    var currentPrice: TripPriceUiModel? = null
    var paymentMethod: PaymentMethodUiModel? = null
    var paymentOptions: List<PaymentOptionUiModel> = emptyList()
    var promotions: List<PromoCodeUiModel> = emptyList()
    /**
     * applyPromoDiscount sets promoCode and appliedVoucher together, and onPromoCleared clears
     * them together. promoCode goes with seat, passenger and booking requests.
     */
    var promoCode: String? = null
    var appliedVoucher: String? = null
    private var userDebt: UserDebtUiModel? = null
    var commuterPackageConfig: CommuterPackageConfigUiModel? = null
    /**
     * Decides both the commuter toggle's direction and whether a subscription id is sent
     * (getSubscriptionId).
     */
    var isPackageApplied = false
    private var userHasCard = false
    private var tripInfo: TripInfoUiModel? = null
    private var fareBreakdown: FareBreakDownUiModel? = null
    var availableSeatsCount = 0
    var crossSellExperiment: app.analytics.events.ScreenBookingConfirmationEvent.CrossSellExperiment =
        app.analytics.events.ScreenBookingConfirmationEvent.CrossSellExperiment.CONTROL
    var isLoading = false
    var isPaymentMethodsLoading = false
    var hasNetworkError = false
    private var isPaymentPending = false
    private var isNudgeVisible = false
    private var bookingId: String? = null
    /**
     * A successful booking that still needs the gateway's page. It is replayed when the page
     * returns OK and dropped when it does not.
     */
    private var pendingPaidBooking: BookingResult.Success? = null
    private var passengerDetailsAdded = false

    /** The package picked on the cross-sell sheet, for the booking's analytics. */
    data class PackageSelection(val packageId: String, val packageOptionId: String)

    /**
     * Written by the cross-sell sheet or PackagePurchase; cleared when the package is cancelled.
     */
    var bottomSheetData: PackageSelection? = null

    /** Set before starting a screen whose result this one reads (payment method, promo, M-Pesa, gateway). */
    private var launchedForResult = false

    /**
     * mapDataModel is what setupMap draws. The three bounds are derived from it there.
     */
    var mapDataModel: MapsDataUiModel? = null
    var pickupRoute: MapLatLngBounds? = null
    var fullTripBounds: MapLatLngBounds? = null
    var dropOffRoute: MapLatLngBounds? = null
    /**
     * Cast with as, so it throws if map_fragment is missing or of another type.
     */
    val mapFragment: MapFragment
        get() = supportFragmentManager.findFragmentById(R.id.map_fragment) as MapFragment

    /**
     * Assumes the binding is the one createBinding inflates.
     */
    private val binding2: ActivityConfirmBookingBinding get() = binding as ActivityConfirmBookingBinding

    override fun createBinding(): ViewBinding = ActivityConfirmBookingBinding.inflate(layoutInflater)

    override fun createViewModel(): BaseViewModel2 = viewModel

    fun getTimelyTripReminderManager(): TripReminderScheduler = reminderScheduler

    fun getHomeScreenBuilder(): RootLaunchBuilder = rootLaunchBuilder

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first, so the binding exists before binding2 casts it.
        super.onCreate(savedInstanceState)
        // Without a TRIP extra, nothing is wired and no request is sent.
        val trip = tripExtra ?: return
        binding2.confirmPickup.text = trip.pickupStation.name
        binding2.confirmDropoff.text = trip.dropoffStation.name
        binding2.paymentMethodLayout.setOnClickListener {
            openPaymentOptions(this, paymentOptions, ScreenChangePaymentEvent.PaymentChangeSource.BOOKING_CONFIRMATION)
        }
        binding2.promoCodeBtn.root.setOnClickListener { openPromoCode() }
        binding2.passengersDetailsView.setOnClickListener {
            // 1020 is the request code that onActivityResult answers with
            // UpdatePassengersDetailsStatus.
            launchedForResult = true
            io.galvito.customer.features.booking.passengersdetails.marketplace.MarketplacePassengersDetailsActivity.startForResult(this, 1020)
        }
        binding2.paymentInfoBannerTv.setOnClickListener {
            AlertBottomSheet.Builder(this)
                .setTitleRes(R.string.i22_pay_cash_title)
                .setMessageRes(R.string.i22_pay_cash_banner)
                .setPositiveButton(R.string.global_gotIt)
                .build()
                .showIn(supportFragmentManager)
        }
        // The two first requests: the booking config, then the way points. The way points also
        // carry the chosen pickup and drop-off places, which may be null.
        fetchBookingConfig()
        wayPointsRelay.accept(
            ConfirmBookingIntent.GetWayPoints(
                trip.id, trip.type, pickupLocation, dropoffLocation, trip.pickupStation.id, trip.dropoffStation.id
            )
        )
    }

    private fun fetchBookingConfig() {
        // The config placeholder is shown before every config request, including retries and
        // package changes.
        binding2.bookingInfoLoading.bookingInfoLoadingBaseLayout.visible()
        bookingConfigRelay.accept(
            ConfirmBookingIntent.GetBookingConfig(
                trip.id, trip.type, trip.pickupStation.id, trip.dropoffStation.id, searchSessionId
            )
        )
    }

    /**
     * Book, seats, the applied promo's removal, the commuter package toggle, the full-trip toggle,
     * the map nudge and the relays the handlers and results feed. Seat changes are filtered here, so
     * the view model never receives a count below 1 or above maxSeatsCount.
     */
    override fun intents(): Observable<out Named> {
        // No trip means no intents at all, matching onCreate's early return.
        val trip = tripExtra ?: return Observable.empty()
        // The book button first hands the rider's debt to the view model; the debt handler then
        // books, or shows the debt.
        val bookTripIntents = binding2.paymentButton.loginButtonTV.clicks()
            .filter { paymentMethod != null && currentPrice != null && userDebt != null }
            .map<ConfirmBookingIntent> { ConfirmBookingIntent.UserDebt(userDebt!!) }
        // Plus computes seatsCount + 1. Above maxSeatsCount it toasts the limit and the filter
        // drops it; for example, at 3 seats of a maximum of 3, a count of 4 toasts and nothing is
        // sent.
        val increaseSeatsIntents = binding2.plusBtn.clicks()
            .map { seatsCount + 1 }
            .doOnNext { newCount ->
                if (newCount > maxSeatsCount) {
                    Toast.makeText(
                        this,
                        resources.getQuantityString(R.plurals.confirmBooking_seatsLimit, maxSeatsCount, maxSeatsCount),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            .filter { newCount -> newCount <= maxSeatsCount }
            .map { newCount -> updateSeatsCount(trip, newCount) }
        // Minus stops at one seat, because 1 - 1 = 0 fails the filter.
        val decreaseSeatsIntents = binding2.minusBtn.clicks()
            .map { seatsCount - 1 }
            .filter { newCount -> newCount > 0 }
            .map { newCount -> updateSeatsCount(trip, newCount) }
        // Sends the current seats and package, so the price is computed again without the code.
        val removePromoCodeIntents = binding2.appliedPromoCode.removePromoCodeBtn.clicks()
            .map {
                ConfirmBookingIntent.RemoveAppliedPromoCode(
                    trip.id, trip.type, trip.pickupStation.id, trip.dropoffStation.id, seatsCount,
                    getSubscriptionId(), searchSessionId
                )
            }
        // Ignored while there is no package config. Otherwise the tap applies the package with its
        // subscription id, or un-applies it without one, according to isPackageApplied.
        val commuterPackageIntents = binding2.commuterPackageSwitch.clicks()
            .filter { commuterPackageConfig != null }
            .map<ConfirmBookingIntent> {
                if (!isPackageApplied) {
                    ConfirmBookingIntent.ApplyCommuterPackage(
                        seatsCount, trip.id, trip.type, trip.pickupStation.id, trip.dropoffStation.id,
                        commuterPackageConfig!!.subscriptionId, searchSessionId
                    )
                } else {
                    ConfirmBookingIntent.UnApplyCommuterPackage(
                        seatsCount, trip.id, trip.type, trip.pickupStation.id, trip.dropoffStation.id, searchSessionId
                    )
                }
            }
        val toggleFullTripOverviewIntents = binding2.toggleFullTripOverviewBtn.clicks()
            .map { ConfirmBookingIntent.ToggleFullTripOverViewIntent }
        val dismissNudgeIntents = binding2.mapToggleNudge.clicks()
            .map { ConfirmBookingIntent.DismissMapToggleViewNudgeIntent }
        return Observable.merge(
            listOf<Observable<out ConfirmBookingIntent>>(
                bookTripIntents, increaseSeatsIntents, decreaseSeatsIntents, removePromoCodeIntents,
                commuterPackageIntents, toggleFullTripOverviewIntents, dismissNudgeIntents,
                bookingConfigRelay, initialIntentRelay, bookTripRelay, applyPromoCodeRelay,
                passengersDetailsStatusRelay, wayPointsRelay, timelyReminderRelay
            )
        )
    }

    /**
     * Carries the current promo code and subscription, so the new seat count is priced with them
     * kept.
     */
    private fun updateSeatsCount(trip: Trip, newCount: Int): ConfirmBookingIntent =
        ConfirmBookingIntent.UpdateSeatsCount(
            newCount, trip.id, trip.type, trip.pickupStation.id, trip.dropoffStation.id,
            promoCode, getSubscriptionId(), searchSessionId
        )

    /**
     * A subscription id is sent only while the package is applied; otherwise null, even when a
     * config exists.
     */
    private fun getSubscriptionId(): String? = if (isPackageApplied) commuterPackageConfig?.subscriptionId else null

    /** Every part of the state goes to the handler this package has for it, once per new value. */
    override fun render(viewState: ViewState2) {
        // Uses as?, so a state of another type is ignored rather than throwing.
        val state = viewState as? ConfirmBookingViewState ?: return
        // Each handler is built fresh with this activity, and handlers change the screen only
        // through the activity and its companion accessors.
        state.bookingConfigViewState.consume(true) {
            onLoading(LoadingVisibleHandler(this@ConfirmBookingActivity)::setLoadingVisible)
            onSuccess(PaymentEventHandler(this@ConfirmBookingActivity)::handlePaymentEvent)
        }
        state.initTrip.consume(true) { onSuccess(StateRenderer(this@ConfirmBookingActivity)) }
        state.bookingDetails.consume(true) {
            onLoading(LoadingStateSetter(this@ConfirmBookingActivity))
            onSuccess(BookingUpdatedHandler(this@ConfirmBookingActivity)::onBookingUpdated)
            onFailure(ErrorHandler(this@ConfirmBookingActivity)::showError)
        }
        state.passengersDetailsStatusViewState.consume(true) {
            onLoading(PassengerDetailsLoadingStateSetter(this@ConfirmBookingActivity))
            onSuccess(PassengersStatusHandler(this@ConfirmBookingActivity))
        }
        state.userDebt.consume(true) { onSuccess(PermissionChangedHandler(this@ConfirmBookingActivity)::onPermissionChanged) }
        state.launchMpesaViewState.consume(true) { onSuccess(FlagChangedHandler(this@ConfirmBookingActivity)::onFlagChanged) }
        state.book.consume(true) {
            onLoading(BookingLoadingStateSetter(this@ConfirmBookingActivity))
            onSuccess { result ->
                // A booking to pay on the gateway's page first carries on from the page's result.
                if (result is BookingResult.Success && !result.payload.paymentUrl.isNullOrEmpty()) pendingPaidBooking = result
                // The result reaches the handler unchanged. After the page returns OK,
                // onActivityResult replays the stored result with paymentUrl set to null.
                PaymentResultHandler(this@ConfirmBookingActivity)(result)
            }
            onFailure(ErrorMessageHandler(this@ConfirmBookingActivity))
        }
        state.wayPoints.consume(true) { onSuccess(MapDataLoadedHandler(this@ConfirmBookingActivity)::onMapDataLoaded) }
        state.fullTripOverviewViewState.consume(true) {
            onSuccess(FullTripButtonHandler(this@ConfirmBookingActivity)::setFullTripButtonVisible)
        }
        state.newDesignFullTripOverviewViewState.consume(true) {
            onSuccess(OverViewTypeHandler(this@ConfirmBookingActivity)::onOverViewTypeChanged)
        }
        state.dismissMapToggleViewNudge.consume(true) { onSuccess(OnDoneHandler(this@ConfirmBookingActivity)) }
        state.setTimelyReminderViewState.consume(true) { onSuccess(BookingAnalyticsTracker(this@ConfirmBookingActivity)) }
        state.authorizeCardIntent.consume(true) {
            // The authorisation URL opens the gateway page; openPaymentPage ignores an empty URL.
            onSuccess<String> { url -> openPaymentPage(url) }
            onFailure(ErrorMessageHandler(this@ConfirmBookingActivity))
        }
    }

    // ---- what the handlers call ----

    /** The booking configuration: debt, trip info, payment options, promotions and the package. */
    fun applyTripStateUi(data: BookingConfigViewState.BookingConfigPayload.Success) {
        // Stores every part of the config before drawing anything. The payment method then falls
        // back, in order: the rider's earlier pick, the default valid option, the first valid
        // option, or null. For example, options [card invalid, cash valid default] give cash.
        userDebt = data.userDebt
        tripInfo = data.tripInfo
        fareBreakdown = data.fareBreakdown
        // Keeps only the PaymentOptionUiModel entries; a null promotions list becomes empty.
        paymentOptions = data.paymentOptions.filterIsInstance<PaymentOptionUiModel>()
        promotions = data.promotions.orEmpty().filterIsInstance<PromoCodeUiModel>()
        commuterPackageConfig = data.commuterPackageConfig
        // The plus limit follows the seats left in each new config, so it can shrink between
        // requests.
        maxSeatsCount = data.tripInfo.availableSeatsCount
        availableSeatsCount = maxSeatsCount
        crossSellExperiment = app.analytics.events.ScreenBookingConfirmationEvent.CrossSellExperiment
            .fromBoolean(data.isPackageCrossSellFlagEnabled)
        // A method the rider picked on this screen is kept while the trip still offers it.
        paymentMethod = paymentOptions.firstOrNull { it.valid && it.method.type == paymentMethod?.type && it.method.cardId == paymentMethod?.cardId }?.method
            ?: paymentOptions.firstOrNull { it.valid && it.method.isDefault }?.method
            ?: paymentOptions.firstOrNull { it.valid }?.method
        binding2.packageGroup.visibility = if (commuterPackageConfig != null) android.view.View.VISIBLE else android.view.View.GONE
        // Drawn after paymentMethod is settled, because renderCrossSell and renderPaymentMethod
        // both read it.
        renderPromotions(promotions)
        renderCrossSell(data)
        renderPendingPackage(commuterPackageConfig)
        // The passengers-details row exists only when the config has a booking schema. Its
        // visibility also gates the book button.
        binding2.passengersDetailsView.visibility =
            if (data.bookingSchema != null) android.view.View.VISIBLE else android.view.View.GONE
        renderPaymentMethod()
    }

    /** After the config is shown, the view model starts the booking from its price and seats. */
    fun dispatchInitialState() {
        // Does nothing until a config has set tripInfo.
        val info = tripInfo ?: return
        initialIntentRelay.accept(
            ConfirmBookingIntent.InitialIntent(info.tripPrice, maxSeatsCount, isPackageApplied)
        )
    }

    fun showRequestError(isNetworkError: Boolean) {
        // Not cancelable, so the rider must choose: retry runs RefreshTripAction, and cancel runs
        // the fallback action and closes the screen.
        AlertBottomSheet.Builder(this)
            .setCancelable(false)
            .setTitle(getString(if (isNetworkError) R.string.global_networkError else R.string.global_genericError))
            .setPositiveButton(R.string.global_retry) { _, _ -> RefreshTripAction(this)() }
            .setNegativeButton(R.string.global_cancel) { _, _ -> RefreshTripFallbackAction(this)(); finish() }
            .build()
            .show(supportFragmentManager, "booking_config_error")
    }

    fun applyFareDetails(price: TripPriceUiModel) {
        // Shown as "amount currency", e.g. an amount of 150 in KES shows "150 KES".
        binding2.tripPriceTv.text = price.amountToPay.display()
    }

    fun updatePrice(price: TripPriceUiModel?) {
        // A null price leaves the shown price unchanged.
        price?.let(::applyFareDetails)
    }

    fun applySeatsDetails(seatsCount: Int) {
        binding2.seatsCountTv.text = seatsCount.toString()
        // Minus is enabled only above one seat and while nothing is loading.
        binding2.minusBtn.isEnabled = seatsCount > 1 && !isLoading
    }

    fun applyPassengerDetailsStatus(status: PassengerDetailsState) {
        // renderPaymentMethod also reads this flag for the book button.
        passengerDetailsAdded = status is PassengerDetailsState.Added
        binding2.passengersDetailsView.text = when (status) {
            is PassengerDetailsState.Added -> getString(R.string.i22_passengers_added)
            else -> getString(R.string.i22_passengers_details)
        }
        // Book is enabled once the details are added, or whenever the details row is hidden
        // because the trip has no booking schema.
        binding2.paymentButton.loginButtonTV.isEnabled =
            status is PassengerDetailsState.Added || binding2.passengersDetailsView.visibility != android.view.View.VISIBLE
    }

    fun renderPromotions(promotions: List<PromoCodeUiModel>) {
        // Shows the add-promo button and hides any applied code. With no promotions the count text
        // stays blank; otherwise it is a plural string of promotions.size.
        binding2.promoCodeBtn.showRoot()
        binding2.appliedPromoCode.hideRoot()
        binding2.promoCodeBtn.promoCodeCount.text = if (promotions.isEmpty()) "" else
            resources.getQuantityString(R.plurals.promoCode_availableCount, promotions.size, promotions.size)
    }

    fun onPromoCleared() {
        promoCode = null
        appliedVoucher = null
        binding2.promoCodeBtn.showRoot()
        binding2.appliedPromoCode.hideRoot()
    }

    fun applyPromoDiscount(promoInfo: String, tripPrice: TripPriceUiModel) {
        // The same code fills both fields, so later seat and booking requests carry it.
        promoCode = promoInfo
        appliedVoucher = promoInfo
        binding2.promoCodeBtn.hideRoot()
        binding2.appliedPromoCode.showRoot()
        binding2.appliedPromoCode.promoCodeTv.text = getString(R.string.confirmBooking_appliedPromoCode, promoInfo)
        // The discount line is blank when the price breakdown has no promo discount.
        binding2.appliedPromoCode.promoDiscountTv.text =
            tripPrice.priceBreakDown.promoDiscount?.let { getString(R.string.i22_promo_discount, it.display()) }.orEmpty()
    }

    /** Whether the chosen method may pay this price (its bounds are in hundredths). */
    fun checkPaymentEligibility(paymentMethod: PaymentMethodUiModel?, tripPrice: Double): Boolean {
        // No method means no limit, so the price is eligible.
        val method = paymentMethod ?: return true
        // The price in hundredths, e.g. 45.5 gives 4550.0. With a maxAmount of 4000 that is not
        // eligible; a missing bound never limits.
        val hundredths = tripPrice * 100
        return (method.minAmount == null || hundredths >= method.minAmount!!) &&
            (method.maxAmount == null || hundredths <= method.maxAmount!!)
    }

    fun getPaymentLimitMessage(context: Context, paymentMethod: PaymentMethodUiModel?, tripPrice: Double): String? {
        // No method gives no message.
        val method = paymentMethod ?: return null
        val hundredths = tripPrice * 100
        val currency = currentPrice?.amountToPay?.currency
        // The maximum is checked before the minimum. Either message needs the current price's
        // currency; without it the result is null.
        return when {
            method.maxAmount != null && hundredths > method.maxAmount!! && currency != null ->
                context.getString(R.string.i22_payment_limit_max, PriceUiModel(method.maxAmount!!, currency).display())
            method.minAmount != null && hundredths < method.minAmount!! && currency != null ->
                context.getString(R.string.i22_payment_limit_min, PriceUiModel(method.minAmount!!, currency).display())
            else -> null
        }
    }

    /** The package row and the map follow each new config or price. */
    fun drawMap(tripRoutes: MapsDataUiModel?, packageInfo: CommuterPackageConfigUiModel?) {
        // The package row follows packageInfo. The map is set up only when routes exist, once the
        // fragment's map is ready.
        binding2.packageGroup.visibility = if (packageInfo != null) android.view.View.VISIBLE else android.view.View.GONE
        if (tripRoutes != null) mapFragment.whenMapReady(MapSetupHandler(this)::applyMapSetup)
    }

    /**
     * A null model or route counts as 0 stops.
     */
    fun routeStopsCount(tripRoutes: MapsDataUiModel?): Int = tripRoutes?.route?.size ?: 0

    /** Books with what the screen shows, or first asks M-Pesa for the rider's phone. */
    fun submitBooking() {
        // An M-Pesa method first sends MpesaScreenIntent. The booking itself comes later, when
        // request code 35 returns OK and calls bookNow.
        if (paymentMethod?.isMpesa() == true) {
            bookTripRelay.accept(ConfirmBookingIntent.MpesaScreenIntent)
        } else {
            bookNow()
        }
    }

    private fun bookNow() {
        // Without a method or a price nothing is sent.
        val method = paymentMethod ?: return
        val price = currentPrice ?: return
        // expectedPrice is the current total price, and location is always null from this screen.
        bookTripRelay.accept(
            ConfirmBookingIntent.BookTrip(
                tripId = trip.id,
                tripType = trip.type,
                pickupId = trip.pickupStation.id,
                dropOffId = trip.dropoffStation.id,
                promotionCode = promoCode,
                seatCount = seatsCount,
                expectedPrice = price.totalPrice,
                paymentMethod = method,
                searchSessionId = searchSessionId,
                location = null,
                bookingMethod = bookingMethod,
                subscriptionId = getSubscriptionId(),
                selectedPlaceSuggestionInfo = selectedPlaceInfo
            )
        )
    }

    fun showUserDebt(details: UserDebtUiModel) {
        // Cancelable. Pay opens the payment options with NEGATIVE_WALLET_BALANCE as the source.
        AlertBottomSheet.Builder(this)
            .setTitle(details.userMessageTitle)
            .setMessage(details.userMessageBody)
            .setPositiveButton(R.string.userDebt_payBtn) { _, _ ->
                openPaymentOptions(this, paymentOptions, ScreenChangePaymentEvent.PaymentChangeSource.NEGATIVE_WALLET_BALANCE)
            }
            .setNegativeButton(R.string.global_cancel)
            .build()
            .show(supportFragmentManager, "check_user_debt_dialog")
    }

    fun openMpesaScreen() {
        // 35 is the request code whose OK result calls bookNow.
        launchedForResult = true
        MpesaActivity.startForResult(this, 35, MpesaActivity.PhoneValidationPurpose.BOOKING)
    }

    private fun openPromoCode() {
        launchedForResult = true
        // 33 is the request code whose result carries the code and the updated price.
        AddPromoActivity.start(
            this, trip.id, trip.type, trip.pickupStation.id, trip.dropoffStation.id, seatsCount, 33,
            promotions, null, searchSessionId
        )
    }

    private fun openPaymentPage(url: String) {
        // An empty URL returns before the flag is set, so no result is awaited for it.
        if (url.isEmpty()) return
        launchedForResult = true
        io.galvito.customer.features.paymob.PaymobPaymentActivity.start(this, 99, url, "BOOKING")
    }

    private fun renderPaymentMethod() {
        val method = paymentMethod
        // The card mask comes first, then cash, then M-Pesa, and otherwise the enum name in
        // capitalised form, e.g. WALLET shows "Wallet". No method shows an empty label.
        binding2.paymentMethodTv.text = when {
            method == null -> ""
            method.cardMaskedNumber != null -> method.cardMaskedNumber
            method.isCash() -> getString(R.string.payment_cash)
            method.isMpesa() -> getString(R.string.payment_mpesa)
            else -> method.type.name.lowercase().replaceFirstChar { it.uppercase() }
        }
        // The cash info banner is shown only for cash.
        binding2.paymentInfoBannerTv.visibility =
            if (method?.isCash() == true) android.view.View.VISIBLE else android.view.View.GONE
        // Book needs a method, and also the passenger details whenever their row is shown.
        binding2.paymentButton.loginButtonTV.isEnabled = method != null &&
            (passengerDetailsAdded || binding2.passengersDetailsView.visibility != android.view.View.VISIBLE)
    }

    /** The package offer: the sheet of the trip's packages, not with M-Pesa. */
    private fun renderCrossSell(data: BookingConfigViewState.BookingConfigPayload.Success) {
        val price = data.tripInfo.tripPrice.packageCrossSellPrice
        val method = paymentMethod
        // Hidden when there is no cross-sell price, the flag is off, there is no method, or the
        // method is M-Pesa.
        if (price == null || !data.isPackageCrossSellFlagEnabled || method == null || method.isMpesa()) {
            binding2.packageCrossSellingBtn.gone()
            return
        }
        binding2.packageCrossSellingBtn.visible()
        binding2.packageCrossSellingBtn.text = getString(R.string.confirmBooking_packageCrossSellBtn, price.display())
        // The sheet gets the method as it was when this row was drawn.
        binding2.packageCrossSellingBtn.setOnClickListener {
            app.crosssell.CrossSellPackagesBottomSheet.create(method, PackagePurchase())
                .show(supportFragmentManager, "cross_sell_package_bottom_sheet")
        }
    }

    /** A package picked on the sheet is paid for on the package's payment screen, then the trip is priced again. */
    private inner class PackagePurchase : app.crosssell.CrossSellPackagesBottomSheet.PackageOptionSelection {
        override fun select(packageOption: app.ui.model.PackageOptionDetailsUiModel, packageId: String) {
            // Kept for the booking's analytics. 36 is the request code whose OK result reloads the
            // config.
            bottomSheetData = PackageSelection(packageId, packageOption.id)
            launchedForResult = true
            io.galvito.customer.features.packages.subscribe.PackagesPaymentMethodsActivity.start(
                this@ConfirmBookingActivity, 36, packageOption, packageId, true
            )
        }
    }

    /** A package still waiting for payment may be cancelled from its row (the package-cancel sheet). */
    private fun renderPendingPackage(config: CommuterPackageConfigUiModel?) {
        // The cancel button shows only for a package in PENDING_PAYMENT. The listener is set
        // either way and does nothing without a config.
        val pending = config?.subscriptionState == CommuterPackageConfigUiModel.SubscriptionState.PENDING_PAYMENT
        binding2.evlaVioBtn.visibility = if (pending) android.view.View.VISIBLE else android.view.View.GONE
        binding2.evlaVioBtn.setOnClickListener {
            if (config == null) return@setOnClickListener
            app.cancel2.EvlaVioBottomSheet.newInstance(
                config.subscriptionId, config.packageOptionId, app.analytics.events.ReferrerScreen.BOOKING_SCREEN,
                currentPrice?.priceBreakDown?.packageDiscount
            ).show(supportFragmentManager, "cancel_package_bottom_sheet")
        }
    }

    /** The cancelled package leaves the screen, and the trip is priced again without it. */
    override fun onCancelled() {
        // Drops the selection and the package, and hides the row before the config is loaded
        // again.
        bottomSheetData = null
        commuterPackageConfig = null
        isPackageApplied = false
        binding2.packageGroup.gone()
        fetchBookingConfig()
    }

    override fun onPackageOptionSelected(data: app.crosssell.CrossSellPackagesBottomSheet.CrossSellPackagesBottomSheetData) {
        // Keeps the picked package, then reloads the config.
        bottomSheetData = PackageSelection(data.packageId, data.packageOptionId)
        fetchBookingConfig()
    }

    /** The map: the trip's route between its pickup and drop-off, with the full-trip bounds. */
    fun setupMap(map: MapController) {
        // Draws nothing without map data or with an empty route.
        val data = mapDataModel ?: return
        val points = data.route.map { LatLngPoint(it.lat, it.lng) }
        if (points.isEmpty()) return
        // Clears earlier shapes, so redrawing does not stack polylines and markers.
        map.clear()
        map.addPolyline(MapPolylineOptions(10f, Color.parseColor("#1E88E5"))).points = points
        // One TextView serves both markers. Its text is set and then turned into a bitmap for each
        // marker, so that order matters.
        val label = TextView(this).apply { setPadding(8, 4, 8, 4) }
        // The route's first point is labelled pickup and its last point drop-off.
        listOf(points.first() to R.string.i22_pickup, points.last() to R.string.i22_dropoff).forEach { (point, text) ->
            label.text = getString(text)
            val marker = map.addMarker(MapMarkerOptions(point.latitude, point.longitude, map.createBitmapFromView(label)))
            BackgroundHandler(label, marker, map, 1f).applyBackground(
                getDrawable(R.drawable.i22_marker_background), 0.5f, 1f
            )
        }
        fullTripBounds = data.bounds.toLatLngBounds()
        // The outbound and return bounds fall back to the full-trip bounds when a route is
        // missing.
        pickupRoute = data.outboundRoute?.bounds?.toLatLngBounds() ?: fullTripBounds
        dropOffRoute = data.returnRoute?.bounds?.toLatLngBounds() ?: fullTripBounds
        map.setOnCameraMoveStartedListener(FullTripOverviewGestureHandler(this))
        // The camera starts on the whole trip, with padding 0.
        fullTripBounds?.let { map.moveCamera(it, 0) }
        binding2.toggleFullTripOverviewBtn.visible()
    }

    private fun BoundsUiModel.toLatLngBounds() =
        MapLatLngBounds(LatLngPoint(southwest.lat, southwest.lng), LatLngPoint(northeast.lat, northeast.lng))

    /**
     * Select-alternative searches again from the chosen places, or from the stations turned into
     * places. Only fixed trips carry their date into the search.
     */
    private fun showUnavailableRide(error: BookingResult.BookingError) {
        AlertBottomSheet.Builder(this)
            .setTitle(error.title)
            .setMessage(error.message)
            .setPositiveButton(R.string.confirmBooking_selectAlternative) { _, _ ->
                SearchResultsActivity.start(
                    this, pickupLocation ?: trip.pickupStation.toPlace(), dropoffLocation ?: trip.dropoffStation.toPlace(),
                    (trip as? Trip.FixedTrip)?.date, null, selectedPlaceInfo, null, null
                )
            }
            .setNegativeButton(R.string.global_cancel)
            .build()
            .show(supportFragmentManager, "unavailable_ride")
    }

    private fun app.ui.model.NamedLocationUiModel.toPlace() = SelectedPlaceUiModel(
        id, name, latitude = location.lat, longitude = location.lng, type = SelectedPlaceUiModel.PlaceType.STATION
    )

    /** The booking is made: on to its details, or home when they cannot be opened. */
    private fun openBookingDetails(id: String) {
        // Opens the booking's details and closes this screen.
        BookingDetailsActivity.open(
            this, id, ScreenBookingDetails.BookingSourceScreen.BOOKING_CONFIRMATION, LoggedInAction(this)
        )
        finish()
    }

    /**
     * Joins the amount and the currency with a space.
     */
    private fun PriceUiModel.display() = "$amount $currency"

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are ignored unless this screen marked a launch. The flag is cleared before
        // handling, so a second result is ignored too.
        if (!launchedForResult) return
        launchedForResult = false
        if (resultCode != Activity.RESULT_OK) {
            // A cancelled or failed gateway page drops the held booking; other non-OK results
            // change nothing.
            if (requestCode == 99) pendingPaidBooking = null
            return
        }
        when (requestCode) {
            33 -> {
                // Needs both the code and the updated price; if either is missing, the result is
                // ignored.
                val code = data?.getStringExtra("PROMO_CODE_EXTRA") ?: return
                val price = data.getParcelableExtra<Parcelable>("UPDATED_PRICE_EXTRA") as? TripPriceUiModel ?: return
                applyPromoCodeRelay.accept(ConfirmBookingIntent.ApplyPromoCode(code, price))
            }
            34 -> {
                // Missing extras keep the current method and options. The config is then loaded
                // again, and applyTripStateUi keeps this method while it is still valid.
                data?.getParcelableExtra<PaymentMethodUiModel>("PAYMENT_METHOD_INTENT_EXTRA")?.let { paymentMethod = it }
                @Suppress("UNCHECKED_CAST")
                (data?.getSerializableExtra("AVAILABLE_PAYMENT_OPTIONS_INTENT_EXTRA") as? ArrayList<PaymentOptionUiModel>)
                    ?.let { paymentOptions = it }
                isPaymentMethodsLoading = true
                renderPaymentMethod()
                fetchBookingConfig()
            }
            // M-Pesa returned OK: book with what the screen shows now.
            35 -> bookNow()
            36 -> fetchBookingConfig()
            // Sends the current seats, promo and package with the passenger-details check.
            1020 -> passengersDetailsStatusRelay.accept(
                ConfirmBookingIntent.UpdatePassengersDetailsStatus(
                    seatsCount, trip.id, trip.type, trip.pickupStation.id, trip.dropoffStation.id, promoCode,
                    getSubscriptionId(), searchSessionId
                )
            )
            // The gateway took the payment: the booking goes on as one paid at once.
            99 -> pendingPaidBooking?.let { paid ->
                pendingPaidBooking = null
                // Replayed once with paymentUrl cleared, so the handler treats it as a booking
                // already paid.
                PaymentResultHandler(this)(paid.copy(payload = paid.payload.copy(paymentUrl = null)))
            }
        }
    }

    companion object {

        // ---- the accessors the handlers use ----

        fun getBinding(activity: ConfirmBookingActivity): ActivityConfirmBookingBinding = activity.binding2

        /**
         * The only place seatsCount changes after a seat intent.
         */
        fun setSeatsCount(activity: ConfirmBookingActivity, count: Int) { activity.seatsCount = count }

        fun setMaxSeatsCount(activity: ConfirmBookingActivity, count: Int) { activity.maxSeatsCount = count }

        /**
         * Unlocks the book tap together with the method and the debt.
         */
        fun setCurrentPrice(activity: ConfirmBookingActivity, price: TripPriceUiModel) { activity.currentPrice = price }

        fun setUserHasCard(activity: ConfirmBookingActivity, hasCard: Boolean) { activity.userHasCard = hasCard }

        fun setMapToggleNudgeVisible(activity: ConfirmBookingActivity, visible: Boolean) {
            activity.isNudgeVisible = visible
        }

        fun applySeatsFlag(activity: ConfirmBookingActivity, count: Int) = activity.applySeatsDetails(count)

        fun applyPriceFlag(activity: ConfirmBookingActivity, price: TripPriceUiModel) = activity.applyFareDetails(price)

        fun setCommuterPackageApplied(activity: ConfirmBookingActivity, applied: Boolean) {
            activity.isPackageApplied = applied
        }

        fun isCommuterPackageApplied(activity: ConfirmBookingActivity): Boolean = activity.isPackageApplied

        /**
         * Draws the map once the fragment's map is ready, as drawMap does when routes exist.
         */
        fun setupMap(activity: ConfirmBookingActivity) {
            activity.mapFragment.whenMapReady(MapSetupHandler(activity)::applyMapSetup)
        }

        fun applyPassengerDetailsStatus(activity: ConfirmBookingActivity, status: PassengerDetailsState) =
            activity.applyPassengerDetailsStatus(status)

        /** The walk to the pickup station the reminder leaves room for; no walk is known here. */
        fun getWaitTimeMillis(activity: ConfirmBookingActivity): Long = 0L

        fun hideNudge(activity: ConfirmBookingActivity) {
            activity.isNudgeVisible = false
            activity.binding2.mapToggleNudge.gone()
        }

        fun isNudgeVisible(activity: ConfirmBookingActivity): Boolean = activity.isNudgeVisible

        fun showNudgeFlag(activity: ConfirmBookingActivity) = activity.binding2.mapToggleNudge.visible()

        /** Seats, the book button, the payment row and the package toggle wait while a request runs. */
        fun setLoadingFlag(activity: ConfirmBookingActivity, loading: Boolean) {
            // Minus also needs more than one seat, and book also needs a payment method.
            activity.isLoading = loading
            with(activity.binding2) {
                progressBar.visibility = if (loading) android.view.View.VISIBLE else android.view.View.GONE
                plusBtn.isEnabled = !loading
                minusBtn.isEnabled = !loading && activity.seatsCount > 1
                paymentMethodLayout.isEnabled = !loading
                commuterPackageSwitch.isEnabled = !loading
                paymentButton.loginButtonTV.isEnabled = !loading && activity.paymentMethod != null
            }
        }

        /** Loads the trip's configuration again (retry after a failed load). */
        fun resetSearchFlag(activity: ConfirmBookingActivity) {
            // Clears the network-error flag before loading the config again.
            activity.hasNetworkError = false
            activity.fetchBookingConfig()
        }

        fun setAwaitingActivityResult(activity: ConfirmBookingActivity, awaiting: Boolean) {
            // Lets a handler mark a launch whose result onActivityResult should read.
            activity.launchedForResult = awaiting
        }

        /**
         * Returns a new wrapper on each call, always around the same relay.
         */
        fun getTimelyReminderSubject(activity: ConfirmBookingActivity) = ReminderSubject(activity.timelyReminderRelay)

        fun setBookingIdFlag(activity: ConfirmBookingActivity, bookingId: String?) {
            activity.bookingId = bookingId
            // A null id goes home through LoggedInAction instead of opening details.
            if (bookingId != null) activity.openBookingDetails(bookingId) else LoggedInAction(activity)()
        }

        fun getTripInfo(activity: ConfirmBookingActivity): TripInfoUiModel? = activity.tripInfo

        fun getBottomSheetData(activity: ConfirmBookingActivity): PackageSelection? = activity.bottomSheetData

        fun getTrip(activity: ConfirmBookingActivity): Trip? = activity.tripExtra

        fun getSeatsCount(activity: ConfirmBookingActivity): Int = activity.seatsCount

        fun getSearchSessionId(activity: ConfirmBookingActivity): String? = activity.searchSessionId

        fun getTripTypeAnalytics(activity: ConfirmBookingActivity): PricingType = activity.tripTypeAnalytics

        fun setPaymentPending(activity: ConfirmBookingActivity, pending: Boolean) { activity.isPaymentPending = pending }

        fun getPaymentOptions(activity: ConfirmBookingActivity): List<PaymentOptionUiModel> = activity.paymentOptions

        fun openPaymentOptions(
            activity: ConfirmBookingActivity,
            options: List<PaymentOptionUiModel>,
            source: ScreenChangePaymentEvent.PaymentChangeSource
        ) {
            // Only valid options are offered. 34 is the request code whose OK result stores the
            // picked method and reloads the config.
            activity.launchedForResult = true
            SelectPaymentMethodActivity.startForResult(
                activity, 34, activity.trip.id, activity.trip.type, options.filter { it.valid },
                activity.trip.pickupStation.id, activity.trip.dropoffStation.id, activity.userHasCard, source,
                activity.searchSessionId
            )
        }

        fun showUnavailableFlag(activity: ConfirmBookingActivity, error: BookingResult.BookingError) =
            activity.showUnavailableRide(error)

        /**
         * SEARCH_SESSION_ID gets userSearchSessionId, which defaults to searchSessionId.
         */
        fun start(
            context: Context,
            trip: Trip,
            tripInfo: TripInfoUiModel?,
            pickupLocation: SelectedPlaceUiModel?,
            dropOffLocation: SelectedPlaceUiModel?,
            paymentOptions: List<PaymentOptionUiModel>?,
            userDebt: UserDebtUiModel?,
            selectedPlaceInfo: SelectedPlaceSuggestionInfoUiModel?,
            referrer: SearchScope,
            bookingMethod: BookingMethod,
            commuterPackageConfigUiModel: CommuterPackageConfigUiModel?,
            promotions: List<PromoCodeUiModel>? = null,
            searchSessionId: String? = null,
            showCrossSheet: Boolean = false,
            fareBreakdown: FareBreakDownUiModel? = null,
            routePoints: MapsDataUiModel? = null,
            options: Bundle? = null,
            isFromSearchResults: Boolean = false,
            showPriceBreakdown: Boolean = false,
            userSearchSessionId: String? = searchSessionId,
            shouldOpenPurchaseTravelActivity: Boolean = false,
            travelCheckoutData: Parcelable? = null,
            isTravelBooking: Boolean = false,
        ) {
            val starter = Intent(context, ConfirmBookingActivity::class.java)
                .putExtra("TRIP", trip)
                .putExtra("TRIP_INFO", tripInfo)
                .putExtra("PICK_UP_LOCATION", pickupLocation)
                .putExtra("DROP_OFF_LOCATION", dropOffLocation)
                .putParcelableArrayListExtra("PAYMENT_OPTIONS", paymentOptions?.let { ArrayList(it) })
                .putExtra("USER_DEBT", userDebt)
                .putExtra("SELECTED_PLACE_INFO_EXTRA", selectedPlaceInfo)
                .putExtra("REFERRER", referrer)
                .putExtra("BOOKING_METHOD", bookingMethod)
                .putExtra("COMMUTER_PACKAGE_CONFIG", commuterPackageConfigUiModel)
                .putParcelableArrayListExtra("PROMOTIONS", promotions?.let { ArrayList(it) })
                .putExtra("SEARCH_SESSION_ID", userSearchSessionId)
                .putExtra("SHOW_AROUND", showCrossSheet)
                .putExtra("FARE_BREAKDOWN", fareBreakdown)
                .putExtra("MAP_DATA_MODEL", routePoints)
                .putExtra("FROM_SEARCH_RESULTS_EXTRA_KEY", isFromSearchResults)
                .putExtra("SHOW_PRICE_BREAKDOWN", showPriceBreakdown)
                .putExtra("SHOULD_OPEN_PURCHASE_TRAVEL", shouldOpenPurchaseTravelActivity)
                .putExtra("TRAVEL_CHECKOUT_DATA", travelCheckoutData)
                .putExtra("IS_TRAVEL_BOOKING", isTravelBooking)
            // options may carry a transition bundle; null starts the screen plainly.
            context.startActivity(starter, options)
        }
    }
}

/** The map data of a trip's way points, as the screen keeps it. */
internal val TripUiModel.details: MapsDataUiModel
    get() = this as? MapsDataUiModel ?: MapsDataUiModel(route, outboundRoute, returnRoute, bounds)
