/*
 * Shows the confirmation screen for a private bus booking described by the launching intent. It
 * draws the route on a map, shows the quoted price and lets the user pick a payment method before
 * sending the booking request. User actions go out through six relays that intents() merges for
 * the view model. Results come back through render and onViewState, which drive the footer loader,
 * the price shimmer, the map and the success sheet. onCreate must run first: it stores busRequest
 * and fires the configuration and summary intents for the B2B or B2C variant. Payment choices
 * return through onActivityResult with request code 6, and payment-gateway results with request
 * code 99.
 */
package io.galvito.customer.features.booking.landing.minovio.confirm

import app.dialog.multiaction.AlertBottomSheet
import app.dispatch.EventDispatcher
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import biometric.DrawableBitmapConverter
import app.booking.minovio.BusinessConfigurationPayload
import app.booking.minovio.ConfigurationPayload
import app.ui.binding.TripDetailsBinding7
import app.ui.binding.IconTextBinding2
import app.analytics.events.ActionRequestMinoVio
import app.analytics.events.ScreenHomeLandingEvent
import app.ext.toPx
import app.ext.gone
import app.ext.hideRoot
import app.ext.setFullscreenLayout
import app.ext.showRoot
import app.ext.showToast
import app.ext.stringExtraOrEmpty
import app.ext.visible
import flags.PendingBookingFlag
import app.pricing.PriceFormatter
import io.galvito.customer.R
import io.galvito.customer.common.maps.MapFragment
import io.galvito.customer.features.booking.payment.recharge.TopupMethodsActivity
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import io.galvito.customer.features.paymob.PaymobPaymentActivity
import app.ui.model.CardBrandModel
import app.ui.model.DateTimeUiModel
import app.ui.model.PaymentMethodType3 as ExternalPaymentServiceTypeUiModel
import app.ui.model.PaymentCard
import app.ui.model.PriceUiModel
import app.ui.model.MinoVioConfirmRequestUiModel
import app.ui.model.MinoVioSummaryRequestUiModel
import app.ui.model.TitledLocation
import app.ui.model.TripUiModel
import app.ui.model.hasInboundStartDate
import io.galvito.presentation.features.minoVio.MinoVioConfirmationIntent
import app.minovio.confirmation.MinoVioConfirmationViewModel
import app.minovio.confirmation.MinoVioConfirmationViewState
import io.galvito.presentation.features.minoVio.MinoVioVariant
import app.geo.GradientPolyline
import com.google.android.gms.maps.model.LatLng
import app.geo.LatLngPoint
import app.geo.MapLatLngBounds
import app.geo.MapMarkerOptions
import app.geo.MapPolylineOptions
import travel.labels.MapMappers
import app.map.MapAnimationCallback
import app.map.MapController
import app.map.marker.MapMarker
import app.state.ViewState2
import app.home.navigation.RootLaunchBuilder
import ui.sheets.MinoVioSuccessSheet
import com.jakewharton.rxrelay2.PublishRelay as EventRelay
import io.reactivex.Observable
import java.util.Locale
import javax.inject.Inject

/**
 * Screen for confirming a private bus request. busRequest and the view bindings are set up in
 * onCreate; price becomes available only after a trip summary succeeds.
 */
class ConfirmMinoVioActivity : MinoVioConfirmActivityBase() {

    /**
     * createViewModel returns this same injected instance, so the base wiring and this screen
     * share one view model.
     */
    @Inject lateinit var viewModel: MinoVioConfirmationViewModel
    @Inject lateinit var currencyFormatter: PriceFormatter
    /**
     * Assigned in showSuccessBottomSheet before the sheet is shown, so the sheet's close callback
     * can dismiss it through this field.
     */
    private lateinit var minoVioBottomSheet: MinoVioSuccessSheet
    private var paymobPending: Boolean = false
    /**
     * Used only on the B2C success path to relaunch the home screen as the root.
     */
    @Inject lateinit var homeScreenBuilder: RootLaunchBuilder

    private lateinit var mapFragment: MapFragment
    /**
     * The two station labels are inflated in onCreate without being attached. They are added to
     * mainLayout only after the route polyline finishes drawing, and the camera-move listener then
     * positions them.
     */
    private lateinit var pickUpStationInfoWindowBinding: IconTextBinding2
    private lateinit var dropOffStationInfoWindowBinding: IconTextBinding2
    /**
     * Copied from the intent once in onCreate; every confirm request, top-up launch and success
     * sheet reads this copy.
     */
    private lateinit var busRequest: MinoVioSummaryRequestUiModel
    /**
     * Set only in bindPrice. The confirm requests and openTopUp read it, so they must not run
     * before a summary has succeeded.
     */
    private lateinit var price: PriceUiModel
    /**
     * Stays null until a payment method comes back from the top-up screen. A card is stored with
     * name "card" and its card id as reference. An external service is stored with its lowercased
     * type as the name, no reference, and marked authorized.
     */
    private var selectedPaymentMethod: SelectedPaymentMethod? = null
    /**
     * Set when the pay button meets an unauthorized method and cleared by onAuthorizeRetry. While
     * it is true, a card returned from the top-up screen is submitted at once.
     */
    private var awaitingAuthorization = false

    /**
     * Each relay is a PublishRelay, so only current subscribers receive a value. intents() must
     * therefore already be subscribed when onCreate accepts the first intents.
     */
    private val businessConfigSubject =
        EventRelay.create<MinoVioConfirmationIntent.BusinessConfigurationsAndWayPointsIntent>()
    private val configSubject =
        EventRelay.create<MinoVioConfirmationIntent.ConfigurationsAndWayPointsIntent>()
    private val getTripConfig = EventRelay.create<MinoVioConfirmationIntent.GetTripConfig>()
    private val privateTripSummarySubject =
        EventRelay.create<MinoVioConfirmationIntent.GetPrivateTripSummaryIntent>()
    private val businessTripSummarySubject =
        EventRelay.create<MinoVioConfirmationIntent.GetBusinessPrivateTripSummaryIntent>()
    private val requestBusSubject =
        EventRelay.create<MinoVioConfirmationIntent.RequestMinoVioIntent>()

    /**
     * Read from the intent on every access under the key that start() writes. The !! throws if the
     * activity was launched without extras.
     */
    private val requestExtra: MinoVioSummaryRequestUiModel
        get() = intent.extras!!.get("REQUEST_EXTRA") as MinoVioSummaryRequestUiModel

    /**
     * Read on every access under the "VARIANT" key that start() writes; it throws if extras are
     * missing.
     */
    private val variant: MinoVioVariant
        get() = intent.extras!!.get("VARIANT") as MinoVioVariant

    /**
     * isAuthorized is a mutable, nullable Boolean. setupPayButton compares it with true, so both
     * null and false count as not authorized.
     */
    data class SelectedPaymentMethod(
        val name: String,
        val reference: String? = null,
        var isAuthorized: Boolean? = false
    )

    companion object {
        /**
         * Launches this screen with the request and variant under the same keys that requestExtra
         * and variant read back.
         */
        fun start(context: Context, request: MinoVioSummaryRequestUiModel, variant: MinoVioVariant) {
            val intent = Intent(context, ConfirmMinoVioActivity::class.java)
            intent.putExtra("REQUEST_EXTRA", request)
            intent.putExtra("VARIANT", variant)
            context.startActivity(intent)
        }
    }

    override fun createBinding() = TripDetailsBinding7.inflate(layoutInflater)

    private val screen get() = binding as TripDetailsBinding7

    /**
     * Forwards whatever any of the six relays emits as a single intent stream; the order of the
     * list does not change delivery.
     */
    override fun intents(): Observable<MinoVioConfirmationIntent> =
        Observable.merge(
            listOf(
                privateTripSummarySubject,
                businessTripSummarySubject,
                requestBusSubject,
                configSubject,
                businessConfigSubject,
                getTripConfig
            )
        )

    override fun createViewModel(): MinoVioConfirmationViewModel = viewModel

    /**
     * Any ViewState2 that is not a MinoVioConfirmationViewState throws a ClassCastException here.
     */
    override fun render(viewState: ViewState2) {
        onViewState(viewState as MinoVioConfirmationViewState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 6 is the one openTopUp uses for the payment-method screen. Results that are
        // not RESULT_OK leave the selection and layout unchanged.
        if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                // An OK result without data or extras throws here.
                data!!.extras!!.let {
                    val paymentCard = it.get("SELECTED_CARD") as PaymentCard?
                    if (paymentCard != null) {
                        val reference = paymentCard.cardId
                        val isAuthorized = paymentCard.authorized
                        this.selectedPaymentMethod = SelectedPaymentMethod("card", reference, isAuthorized)
                        showSelectedCard(paymentCard)
                        // The pay button set awaitingAuthorization, so the returned card is marked
                        // authorized and the booking request is sent right away. The same request
                        // the pay button would send is rebuilt here.
                        if (awaitingAuthorization) {
                            this.selectedPaymentMethod?.isAuthorized = true
                            val paymentMethod =
                                this.selectedPaymentMethod?.let { MinoVioConfirmRequestUiModel.PaymentMethodUiModel(it.name, it.reference) }
                            val confirmRequest = MinoVioConfirmRequestUiModel(
                                TitledLocation(busRequest.pickupLocation.latitude!!, busRequest.pickupLocation.longitude!!, busRequest.pickupLocation.title),
                                TitledLocation(busRequest.dropoffLocation.latitude!!, busRequest.dropoffLocation.longitude!!, busRequest.dropoffLocation.title),
                                busRequest.selectedBusType,
                                price,
                                paymentMethod,
                                busRequest.outBoundStartDate,
                                busRequest.inboundStartDate
                            )
                            requestBusSubject.accept(MinoVioConfirmationIntent.RequestMinoVioIntent(confirmRequest, variant))
                        }
                    } else {
                        // The extra is compared with true, so a missing flag counts as false. In
                        // that case only the layout change below runs.
                        val showPaymentService = it.get("SELECTED_PAYMENT_SERVICE_SELECTED") == true
                        if (showPaymentService) {
                            val name = it.getString("SELECTED_PAYMENT_SERVICE_NAME")!!
                            val type = it.get("SELECTED_PAYMENT_SERVICE_TYPE") as ExternalPaymentServiceTypeUiModel
                            // The service type's enum name, lowercased with the default locale,
                            // becomes the stored method name; for example, WALLET becomes
                            // "wallet".
                            val reference = type.name.lowercase(Locale.getDefault())
                            // The first constructor argument is the name, so reference stays null
                            // for external services.
                            this.selectedPaymentMethod = SelectedPaymentMethod(reference, isAuthorized = true)
                            showPaymentService(name, type)
                        }
                    }
                    (screen.actionButton.layoutParams as ViewGroup.MarginLayoutParams).also { params ->
                        params.topMargin = 270
                        screen.actionButton.layoutParams = params
                    }
                    screen.extraBinding.root.gone()
                    screen.groupPrimary.visible()
                }
            }
        }

        // Request code 99 is the one onViewState passes when it launches PaymobPaymentActivity.
        if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK) {
                // Defaults to 0 when the extra is missing, and is null when data is null. Neither
                // value matches a branch, so both fall through to super.
                val paymentResponse = (data?.getIntExtra("PAYMOB_RESPONSE_CODE", 0))
                when (paymentResponse) {
                    200 -> {
                        // Showing the sheet is deferred to a later main-thread message instead of
                        // happening inside this callback. The check skips it if the activity is
                        // finishing or destroyed by then.
                        Handler(Looper.getMainLooper()).post {
                            if (!isFinishing && !isDestroyed) showSuccessBottomSheet()
                        }
                    }

                    400 -> {
                        val errorMsg = data.stringExtraOrEmpty("PAYMOB_ERROR_MSG")
                        val dialog = AlertBottomSheet.Builder(this)
                            .setTitle(getString(R.string.txt_title_top_up_fawry_server_pending))
                            .setMessage(errorMsg)
                            .setNeutralButton(R.string.txt_app_thanks)
                            .build()
                        // The dialog is added with a manual fragment transaction under its own tag
                        // rather than a show helper.
                        supportFragmentManager.apply {
                            beginTransaction().run {
                                add(dialog, "failed_paymob_code")
                                commit()
                            }
                        }
                        // Only this error case returns early and skips super; the 200 case and all
                        // other codes still reach it.
                        return
                    }
                }
            }
        }

        // Reached for request code 6, for unmatched codes and for the 200 success case.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // busRequest must be set before bindBusRequest and before any view-state callback reads
        // it.
        super.onCreate(savedInstanceState)
        busRequest = requestExtra
        mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as MapFragment
        // requireView throws if the map fragment has not created its view yet.
        mapFragment.requireView().setFullscreenLayout()
        dropOffStationInfoWindowBinding = IconTextBinding2.inflate(layoutInflater, screen.mainLayout, false)
        pickUpStationInfoWindowBinding = IconTextBinding2.inflate(layoutInflater, screen.mainLayout, false)
        bindBusRequest(busRequest)

        // B2B sends the business configuration and business summary intents, while B2C sends the
        // plain ones. Any other variant sends nothing, so no route or price is ever loaded.
        when (variant) {
            MinoVioVariant.B2B -> {
                businessConfigSubject.accept(
                    MinoVioConfirmationIntent.BusinessConfigurationsAndWayPointsIntent(
                        busRequest.pickupLocation,
                        busRequest.dropoffLocation
                    )
                )
                businessTripSummarySubject.accept(MinoVioConfirmationIntent.GetBusinessPrivateTripSummaryIntent(busRequest))
            }

            MinoVioVariant.B2C -> {
                configSubject.accept(
                    MinoVioConfirmationIntent.ConfigurationsAndWayPointsIntent(
                        busRequest.pickupLocation,
                        busRequest.dropoffLocation
                    )
                )
                privateTripSummarySubject.accept(MinoVioConfirmationIntent.GetPrivateTripSummaryIntent(busRequest))
            }

            else -> {}
        }

        screen.iconImage.setOnClickListener { onBackPressed() }

        EventDispatcher.dispatchMinoVioSummaryScreen()
    }

    fun onViewState(viewState: MinoVioConfirmationViewState) {
        // For the configuration state, footerBinding acts as the loader: it is shown on loading
        // and hidden on success or error.
        viewState.configurations.consume {
            onLoading { screen.footerBinding.showRoot() }
            onSuccess { payload ->
                screen.footerBinding.hideRoot()
                when (payload) {
                    is ConfigurationPayload.Success -> {
                        // A route is drawn only for Success with a non-null route model.
                        // UncoveredArea just reports an event, and UnknownError only hides the
                        // loader.
                        payload.routeUiModel?.let(::drawRoute)
                    }
                    is ConfigurationPayload.Failure.UncoveredArea -> {
                        EventDispatcher.onMinoVioUncoveredAreaScreen()
                    }
                    is ConfigurationPayload.Failure.UnknownError -> {
                    }
                }
            }
            onError { error ->
                screen.footerBinding.hideRoot()
                showToast(error ?: getString(R.string.global_genericErrorWithRetry))
            }
        }

        // Same handling as the consumer configuration, except the failure cases only hide the
        // loader and report no event.
        viewState.businessConfigurations.consume {
            onLoading { screen.footerBinding.showRoot() }
            onSuccess { payload ->
                screen.footerBinding.hideRoot()
                when (payload) {
                    is BusinessConfigurationPayload.Success -> {
                        payload.routeUiModel?.let(::drawRoute)
                    }
                    is BusinessConfigurationPayload.Failure.UncoveredArea -> {
                    }
                    is BusinessConfigurationPayload.Failure.UnknownError -> {
                    }
                }
            }
            onError { error ->
                screen.footerBinding.hideRoot()
                showToast(error ?: getString(R.string.global_genericErrorWithRetry))
            }
        }

        viewState.getPrivateTripSummaryViewState.consume {
            // The loading flag alone drives the price shimmer; true starts it and false stops and
            // hides it.
            onLoading { isLoading ->
                val hasReturnTrip = busRequest.hasInboundStartDate
                if (isLoading) showPriceLoading(hasReturnTrip)
                else hidePriceLoading(hasReturnTrip)
            }
            onSuccess { summaryResponse ->
                bindPrice(
                    summaryResponse.outboundTripETA,
                    summaryResponse.inboundTripETA,
                    summaryResponse.price
                )
            }
            onError { error ->
                showToast(error ?: getString(R.string.global_genericErrorWithRetry))
            }
        }

        viewState.getBusinessPrivateTripSummaryViewState.consume {
            onLoading { isLoading ->
                val hasReturnTrip = busRequest.hasInboundStartDate
                if (isLoading) showPriceLoading(hasReturnTrip)
                else hidePriceLoading(hasReturnTrip)
            }
            // Unlike the private summary, this one passes userPaymentEnabled and corporateName.
            // When payment is disabled, the sponsored header shows instead of the payment
            // selector.
            onSuccess { summaryResponse ->
                bindPrice(
                    summaryResponse.outboundTripETA,
                    summaryResponse.inboundTripETA,
                    summaryResponse.price,
                    summaryResponse.userPaymentEnabled,
                    summaryResponse.corporateName
                )
            }
            onError { error ->
                showToast(error ?: getString(R.string.global_genericErrorWithRetry))
            }
        }

        viewState.requestMinoVioViewState.consume {
            // The footer is shown on every loading callback, even when isLoading is false. The
            // action button stays disabled while a request is in flight, so repeated taps cannot
            // send another one.
            onLoading { isLoading ->
                screen.footerBinding.showRoot()
                screen.actionButton.isEnabled = !isLoading
            }
            onSuccess { paymobCode ->
                screen.footerBinding.hideRoot()
                // An empty code means no further payment step is needed. A non-empty code opens
                // the payment screen with request code 99, and its outcome returns through
                // onActivityResult.
                if (paymobCode.isEmpty()) {
                    showSuccessBottomSheet()
                } else {
                    paymobPending = true
                    PaymobPaymentActivity.start(
                        this@ConfirmMinoVioActivity,
                        99,
                        paymobCode,
                        "PRIVATE_BUS"
                    )
                }
            }
            onError { error ->
                screen.footerBinding.hideRoot()
                showToast(error ?: getString(R.string.global_genericErrorWithRetry))
            }
        }
    }

    private fun bindBusRequest(busRequest: MinoVioSummaryRequestUiModel) {
        // The seat count of the chosen bus type goes into dateText as plain digits.
        screen.dateText.text = busRequest.selectedBusType.seatsCount.toString()

        // Both payment areas open the payment-method screen through onAuthorizeRetry, which needs
        // price to be set already.
        screen.extraBinding.root.setOnClickListener {
            onAuthorizeRetry()
        }

        screen.bottomLayout.setOnClickListener {
            onAuthorizeRetry()
        }
    }

    private fun bindPrice(
        outboundTripETA: DateTimeUiModel,
        inboundTripETA: DateTimeUiModel?,
        priceLatest: PriceUiModel,
        userPaymentEnabled: Boolean = true,
        corporateName: String? = null
    ) {
        // price is stored before the button is wired, because the click handler and openTopUp read
        // it.
        this.price = priceLatest
        screen.run {
            detailText.text = currencyFormatter.format(priceLatest)
            actionButton.isEnabled = true
            if (userPaymentEnabled) {
                extraBinding.showRoot()
            } else {
                headerBinding.titleText.text = getString(R.string.txt_private_bus_sponsored, corporateName)
                headerBinding.showRoot()
            }
        }
        // Runs after every successful summary, each time replacing the previous click listener
        // with one that captures the latest userPaymentEnabled.
        setupPayButton(userPaymentEnabled)
    }

    private fun setupPayButton(isUserPaymentEnabled: Boolean) {
        // B2C only reports an analytics event with the chosen method's name, or a not-selected
        // event. B2B always sends the request, even with a null payment method. For B2C, the next
        // branches are checked in order: no method with payment enabled shows the prompt, and an
        // authorized method sends the request. Anything else, such as an unauthorized card or no
        // method with payment disabled, waits for authorization.
        screen.actionButton.setOnClickListener {
            if (variant == MinoVioVariant.B2C) {
                selectedPaymentMethod?.let {
                    EventDispatcher.forwardEvent(
                        ActionRequestMinoVio(ActionRequestMinoVio.PaymentMethod.NamedPaymentMethod(it.name))
                    )
                } ?: EventDispatcher.forwardEvent(
                    ActionRequestMinoVio(ActionRequestMinoVio.PaymentMethod.NotSelectedPaymentMethod)
                )
            }
            if (variant == MinoVioVariant.B2B) {
                val paymentMethod =
                    selectedPaymentMethod?.let { MinoVioConfirmRequestUiModel.PaymentMethodUiModel(it.name, it.reference) }
                // The !! on the coordinates throws if the pickup or drop-off location has no
                // latitude or longitude.
                val confirmRequest = MinoVioConfirmRequestUiModel(
                    TitledLocation(busRequest.pickupLocation.latitude!!, busRequest.pickupLocation.longitude!!, busRequest.pickupLocation.title),
                    TitledLocation(busRequest.dropoffLocation.latitude!!, busRequest.dropoffLocation.longitude!!, busRequest.dropoffLocation.title),
                    busRequest.selectedBusType,
                    price,
                    paymentMethod,
                    busRequest.outBoundStartDate,
                    busRequest.inboundStartDate
                )
                requestBusSubject.accept(MinoVioConfirmationIntent.RequestMinoVioIntent(confirmRequest, variant))
            } else if (selectedPaymentMethod == null && isUserPaymentEnabled) {
                // The positive button goes through onAuthorizeRetry, so a card picked from this
                // prompt is only displayed, not submitted.
                AlertBottomSheet.Builder(this@ConfirmMinoVioActivity)
                    .setTitleRes(R.string.txt_no_payment_method_selected_title)
                    .setMessageRes(R.string.txt_no_payment_method_selected_message)
                    .setPositiveButton(R.string.txt_app_add_method) { _, _ -> onAuthorizeRetry() }
                    .setNegativeButton(R.string.txt_common_msg_cancel)
                    .build()
                    .showIn(supportFragmentManager)
            } else if (selectedPaymentMethod?.isAuthorized == true) {
                val paymentMethod =
                    selectedPaymentMethod?.let { MinoVioConfirmRequestUiModel.PaymentMethodUiModel(it.name, it.reference) }
                val confirmRequest = MinoVioConfirmRequestUiModel(
                    TitledLocation(busRequest.pickupLocation.latitude!!, busRequest.pickupLocation.longitude!!, busRequest.pickupLocation.title),
                    TitledLocation(busRequest.dropoffLocation.latitude!!, busRequest.dropoffLocation.longitude!!, busRequest.dropoffLocation.title),
                    busRequest.selectedBusType,
                    price,
                    paymentMethod,
                    busRequest.outBoundStartDate,
                    busRequest.inboundStartDate
                )
                requestBusSubject.accept(MinoVioConfirmationIntent.RequestMinoVioIntent(confirmRequest, variant))
            } else {
                // The flag makes onActivityResult submit the request as soon as the top-up screen
                // returns a card.
                awaitingAuthorization = true
                showAuthorizeCardDialog()
            }
        }
    }

    /**
     * Stops the shimmer animation and hides it once the summary has finished loading.
     */
    private fun hidePriceLoading(hasReturnTrip: Boolean) {
        screen.run {
            shimmerLayout.gone()
            shimmerLayout.stopShimmer()
        }
    }

    /**
     * Shows the shimmer placeholder and starts its animation while the summary is loading.
     */
    private fun showPriceLoading(hasReturnTrip: Boolean) {
        screen.run {
            shimmerLayout.visible()
            shimmerLayout.startShimmer()
        }
    }

    private fun showSuccessBottomSheet() {
        // The footer loader is hidden here as well, because this can be reached from the
        // payment-result path, which never passes through a view-state callback.
        screen.footerBinding.hideRoot()
        EventDispatcher.dispatchHover()
        minoVioBottomSheet =
            MinoVioSuccessSheet.newInstance(busRequest) {
                minoVioBottomSheet.dismiss()
                // Both refresh flags are set before navigating away. B2B then opens the business
                // landing screen, and B2C restarts home as the root with a logged-in source.
                PendingBookingFlag.shouldRefreshTrips = true
                PendingBookingFlag.shouldRefreshHome = true
                if (variant == MinoVioVariant.B2B) {
                    BusinessLandingActivity.start(this)
                } else {
                    homeScreenBuilder.setSource(ScreenHomeLandingEvent.LandingSource.LOGGED_IN)
                        .withContext(this@ConfirmMinoVioActivity)
                        .startAsRoot()
                }
            }
        minoVioBottomSheet.show(supportFragmentManager, "SuccessBottomSheet")
    }

    /**
     * route[0] and the last element become the start and end markers, so an empty route throws. A
     * one-point route puts both markers on the same spot.
     */
    private fun drawRoute(routePoints: TripUiModel) {
        pickUpStationInfoWindowBinding.labelText.text = busRequest.pickupLocation.title
        dropOffStationInfoWindowBinding.labelText.text = busRequest.dropoffLocation.title

        val points = routePoints.route.map { MapMappers.pointMapper.map(it) as LatLngPoint }
        val bounds = MapMappers.pointRangeMapper.map(routePoints.bounds) as MapLatLngBounds
        val start = MapMappers.latLngMapper.map(routePoints.route[0]) as LatLng
        val end = MapMappers.latLngMapper.map(routePoints.route[routePoints.route.size - 1]) as LatLng

        // Markers, the click listener, the label tracking and the polyline are all set up inside
        // whenMapReady's callback, using the map controller it provides.
        mapFragment.whenMapReady { map ->
            map.setMapClickListener()
            val startMarker = map.addMarker(
                MapMarkerOptions(
                    start.latitude,
                    start.longitude,
                    DrawableBitmapConverter.drawableToBitmap(
                        this@ConfirmMinoVioActivity,
                        R.drawable.ic_start_trip
                    )
                )
            )

            val endMarker = map.addMarker(
                MapMarkerOptions(
                    end.latitude,
                    end.longitude,
                    DrawableBitmapConverter.drawableToBitmap(
                        this@ConfirmMinoVioActivity,
                        R.drawable.ic_finish_trip
                    )
                )
            )

            // The end marker carries the drop-off label and the start marker carries the pick-up
            // label.
            addStationMarkers(map, endMarker, startMarker)
            drawRouteOnMap(map, points, bounds)
        }
    }

    private fun drawRouteOnMap(map: MapController, route: List<LatLngPoint>, bounds: MapLatLngBounds) {
        // Both gradient ends use the same color, so the line appears in a single color; job comes
        // from the base class.
        val polyline = GradientPolyline(
            MapPolylineOptions(10f),
            ContextCompat.getColor(this, R.color.route_polyline),
            ContextCompat.getColor(this, R.color.route_polyline),
            job
        )
        // The camera fits the route bounds with 40 units of padding converted to pixels. The
        // polyline is drawn only when the animation finishes; if it is cancelled, the route and
        // labels are not shown.
        map.animateCamera(bounds, toPx(40f).toInt(), object : MapAnimationCallback {
            override fun onFinish() {
                map.drawGradientPolyline(route, polyline) {
                    // The labels are added only after the polyline callback, so they appear once
                    // the route is fully drawn.
                    screen.mainLayout.addView(pickUpStationInfoWindowBinding.root)
                    screen.mainLayout.addView(dropOffStationInfoWindowBinding.root)
                }
            }

            override fun onCancel() {
            }
        })
    }

    private fun addStationMarkers(
        map: MapController,
        dropOffStationMarker: MapMarker?,
        pickUpStationMarker: MapMarker?
    ) {
        // Keeps the station labels pinned to their markers while the camera moves.
        map.setOnCameraMoveListener {
            // Each label's top-left corner is placed at its marker's projected screen point; a
            // null marker is skipped.
            dropOffStationMarker?.let { marker ->
                val markerAnchor = map.toScreenLocation(LatLngPoint(marker.getPosition().latitude, marker.getPosition().longitude))
                dropOffStationInfoWindowBinding.root.x = markerAnchor.x.toFloat()
                dropOffStationInfoWindowBinding.root.y = markerAnchor.y.toFloat()
            }
            pickUpStationMarker?.let { marker ->
                val markerAnchor = map.toScreenLocation(LatLngPoint(marker.getPosition().latitude, marker.getPosition().longitude))
                pickUpStationInfoWindowBinding.root.x = markerAnchor.x.toFloat()
                pickUpStationInfoWindowBinding.root.y = markerAnchor.y.toFloat()
            }
        }
    }

    private fun MapController.setMapClickListener() {
        // Tapping a marker zooms the camera to it at maximum zoom and shows its info window.
        // Returning true reports the click as handled.
        setOnMarkerClickListener { marker ->
            animateCamera(
                LatLngPoint(marker.getPosition().latitude, marker.getPosition().longitude),
                getMaxZoomLevel()
            )
            marker.showInfoWindow()
            true
        }
    }

    private fun showAuthorizeCardDialog() {
        // The retry button opens the top-up screen directly and leaves awaitingAuthorization set,
        // so the card chosen there is submitted at once.
        AlertBottomSheet.Builder(this)
            .setCancelable(true)
            .setEndIconRes(R.drawable.ic_close)
            .setTitleRes(R.string.txt_map_auth_fail_title)
            .setMessageRes(R.string.txt_location_not_covered_message)
            .setPositiveButton(R.string.txt_map_auth_fail_retry) { _, _ -> openTopUp() }
            .build()
            .show(supportFragmentManager, "AUTHORIZE_CARD")
    }

    private fun onAuthorizeRetry() {
        // Clearing the flag means a card chosen after this is only displayed, and the user must
        // tap pay again.
        awaitingAuthorization = false
        EventDispatcher.dispatchMinoVioChoosePayment()
        openTopUp()
    }

    private fun showSelectedCard(currentPaymentMethod: PaymentCard) {
        screen.subtitleText.text = currentPaymentMethod.cardNumber
        // VISA, MASTERCARD and OTHER each get their own badge. Any other brand keeps whatever
        // badge was shown before.
        when (currentPaymentMethod.cardType) {
            CardBrandModel.VISA -> {
                screen.imageBadge.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.ic_visa
                    )
                )
            }

            CardBrandModel.MASTERCARD -> {
                screen.imageBadge.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.ic_mastercard
                    )
                )
            }

            CardBrandModel.OTHER -> {
                screen.imageBadge.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.ic_card
                    )
                )
            }

            else -> Unit
        }
    }

    private fun showPaymentService(serviceName: String, serviceType: ExternalPaymentServiceTypeUiModel) {
        screen.subtitleText.text = serviceName
        // Each listed service type maps to its badge drawable. Unlisted types give null, so the
        // previous badge stays.
        when (serviceType) {
            ExternalPaymentServiceTypeUiModel.ORANGE_POINTS -> R.drawable.ic_orange_points_badge
            ExternalPaymentServiceTypeUiModel.MPESA -> R.drawable.ic_mpesa_badge
            ExternalPaymentServiceTypeUiModel.FAWRY -> R.drawable.ic_fawry_badge
            ExternalPaymentServiceTypeUiModel.WALLET -> R.drawable.ic_wallet_big_badge
            ExternalPaymentServiceTypeUiModel.VALU -> R.drawable.ic_valu_badge
            ExternalPaymentServiceTypeUiModel.SOUHOOLA -> R.drawable.ic_souhoola_badge
            ExternalPaymentServiceTypeUiModel.AMAN -> R.drawable.ic_aman_badge
            ExternalPaymentServiceTypeUiModel.FORSA -> R.drawable.ic_forsa_badge
            ExternalPaymentServiceTypeUiModel.PREMIUM -> R.drawable.ic_premium_badge
            ExternalPaymentServiceTypeUiModel.CONTACT -> R.drawable.ic_contact_badge
            ExternalPaymentServiceTypeUiModel.HALAN -> R.drawable.ic_halan_logo
            ExternalPaymentServiceTypeUiModel.SYMPL -> R.drawable.ic_sympl_badge
            ExternalPaymentServiceTypeUiModel.KIOSK -> R.drawable.ic_kiosk_badge
            ExternalPaymentServiceTypeUiModel.INSTAPAY -> R.drawable.ic_instapay_badge
            ExternalPaymentServiceTypeUiModel.BANK_INSTALLMENTS -> R.drawable.ic_bank_badge
            else -> null
        }?.let { drawableRes ->
            screen.imageBadge.setImageDrawable(
                AppCompatResources.getDrawable(
                    this,
                    drawableRes
                )
            )
        }
    }

    private fun openTopUp() {
        // Request code 6 routes the result back to the card and service handling in
        // onActivityResult. price.rawAmount throws if no summary has succeeded yet.
        TopupMethodsActivity.startForMinoVio(
            this,
            busRequest,
            6,
            TopupMethodsActivity.Companion.Source.PRIVATE_BUS,
            price.rawAmount
        )
    }
}
