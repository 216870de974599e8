/*
 * Shows one booking on a single screen: its stations, times, seats and price, its route and live
 * bus on a map, its ETA, and cancelling it with feedback. Taps and the screen's own requests go
 * into three relays that intents() merges for the view model, and the initial load and two checks
 * are sent as soon as that stream is subscribed. The view model answers with a
 * BookingDetailsViewState; render() hands each part to a handler that calls back into this
 * activity's public methods. The fields hold what those calls share: the booking last shown, the
 * bus location and marker, the route points and the station markers. Cancelling runs in order:
 * cost check, confirmation, cancel, then feedback or finish.
 */
package io.galvito.customer.features.booking.details

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import app.analytics.events.ActionCancelBooking
import app.analytics.events.NoticeLevel
import app.analytics.events.PricingType
import app.analytics.events.ScreenBookingDetails
import app.analytics.events.ScreenBookingDetails.BookingSourceScreen
import app.analytics.events.TripStatus2
import app.booking.details.BookingDetailsViewState
import app.booking.details.UiState
import app.dispatch.EventDispatcher
import app.ext.getStringExtraOrThrow
import app.ext.gone
import app.ext.showToast
import app.ext.visible
import app.model2.MessageVisibility
import app.resources.Strings
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import app.ui.binding.ActivityBookingDetailsBinding
import app.ui.model.BookingInfoUiModel
import app.ui.model.CancelBookingFeedbackOptionsUiModel
import booking.cancellation.ui.CancelFeedbackBottomSheet
import booking.cancellation.ui.ConfirmCancelBookingFragment
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.booking.details.BookingDetailsIntent
import io.galvito.remote.api.models.BookingStatus
import io.galvito.remote.api.models.TripStatus
import io.galvito.remote.api.models.requests.CancelBookingFeedbackRequest
import io.reactivex.Observable
import javax.inject.Inject
import ui.booking.TripReminderScheduler
import android.os.Handler
import android.os.Looper
import androidx.viewbinding.ViewBinding
import app.analytics.events.ActionMapToggle
import app.booking.details.BookingDetailsViewState.BookingInfoPayload
import app.geo.LatLngPoint
import app.geo.MapLatLngBounds
import app.geo.MapMarkerOptions
import app.geo.MapPolylineOptions
import app.map.marker.MapMarker
import app.maps.polyline.MapPolyline
import app.pricing.PriceFormatter
import app.ui.model.BusUpdateUiModel
import app.ui.model.EtaUpdate
import app.ui.model.FareBreakDownUiModel
import app.ui.model.LocationUiModel
import app.ui.model.TripUiModel
import biometric.DrawableBitmapConverter
import com.google.android.gms.maps.model.LatLng
import io.galvito.customer.R
import io.galvito.customer.common.maps.MapFragment
import io.galvito.remote.api.models.responses.ShareTripTokenRemote

/**
 * Booking details of one booking, opened with [open]; links reach it with the same booking_id and
 * source_screen extras.
 */
class BookingDetailsActivity : BookingDetailsActivityBase(),
    CancelFeedbackBottomSheet.ChooseFeedbackOptionListener, ConfirmCancelBookingFragment.ConfirmCancelListener {

    /** The booking details view model (BookingDetailsActor), set by the activity component. */
    @Inject
    lateinit var viewModel: BaseViewModel2

    /** Formats the booking's price. */
    @Inject
    lateinit var currencyFormatter: PriceFormatter

    /** Schedules and cancels the local reminder before a booking's pick-up. */
    @Inject
    lateinit var timelyTripReminderManager: TripReminderScheduler

    /**
     * Read from the launch intent on every access, so it is always the id that open put there.
     */
    val bookingId: String get() = intent.getStringExtraOrThrow(BOOKING_ID_KEY)

    /**
     * The launch intent must carry this extra; when it is absent the extra is null and the
     * non-null cast throws.
     */
    val bookingSourceScreen: BookingSourceScreen
        get() = intent.getSerializableExtra(SOURCE_SCREEN_KEY) as BookingSourceScreen

    /** Open to the screen's handlers (they read the map toggle from it). */
    public override lateinit var binding: ViewBinding

    /**
     * Valid only once binding holds the ActivityBookingDetailsBinding that createBinding inflates;
     * before that, reading the lateinit binding throws.
     */
    internal val screenBinding: ActivityBookingDetailsBinding
        get() = binding as ActivityBookingDetailsBinding

    /** The last booking the screen loaded; read once the first load has succeeded. */
    lateinit var bookingInfo: BookingInfoUiModel

    /** While true, bus updates fit the map to the trip locations; a user gesture clears it. */
    var isFirstLoad: Boolean = true

    /** Whether the pick-up time is shown as an approximate ("around") time. */
    var isShowPickUpHint: Boolean = false

    /** Whether the drop-off time may show the trip's modified time. */
    var isShowDropOffHint: Boolean = false

    /** Whether the pick-up ETA tag may be shown; null while the flag is unknown. */
    var isEligibleEtaReminder: Boolean? = null

    /** Whether the booking shown came from the cache rather than the server. */
    var isCachedBooking: Boolean = false

    /** Whether the booking is of a business (shift) trip. */
    var isBusinessFlow: Boolean = false

    /** True once a booking has been shown; later loads are reported as refreshes. */
    var isBookingDataLoaded: Boolean = false

    /** How often (ms) the bus location is sent during the ride; null until a booking is shown. */
    var lastSeenTimestamp: Long? = null

    /** How many ping intervals may pass before the bus's last-seen location counts as stale. */
    var lastSeenRefreshRange: Double? = null

    /** The bus's last location update, null until one arrives (or once it went stale). */
    var busLocation: BusUpdateUiModel? = null
        /**
         * The setter is renamed on the JVM because the method setBusLocation(BusUpdateUiModel)
         * below would otherwise share its JVM name and parameter type, since nullability is
         * erased.
         */
        @JvmName("keepBusLocation") set

    /** The bus's marker on the map. */
    var busLastSeenMarker: MapMarker? = null

    /** True until the first bus location of this screen has been tracked. */
    var isCameraFollowing: Boolean = true

    /** Set when the captain could be called; the next bus update refreshes the trip state. */
    var isCaptainCallable: Boolean = false

    /** Whether the rider already rated the app on Google Play. */
    var isRatedOnGooglePlay: Boolean = false

    /** Posts [mapReadyAction] once the bus location is due again. */
    val handlerForRefresh = Handler(Looper.getMainLooper())

    /** Runs when no new bus location came within the expected time: the bus counts as not seen. */
    val mapReadyAction = Runnable {
        // Dropping the location means the next showTripLocations fits the map to the two stations
        // only, leaving out a stale bus point.
        busLocation = null
        showTripDelayed()
    }

    /** The route drawn on the map, its points (for centring) and stations' markers. */
    private var routePolyline: MapPolyline? = null
    /**
     * Kept so centerMapOnRoute can fit the camera again later; only showRoutes sets it.
     */
    private var routePoints: List<LatLngPoint> = emptyList()
    /**
     * Filled once, by the first showTripLocations; its emptiness is what keeps the station markers
     * from being added twice.
     */
    private val stationMarkers = mutableListOf<MapMarker>()

    /** The booking whose way points and trip configuration were asked for. */
    private var tripRequestedFor: String? = null

    /**
     * Looked up on every access; the cast throws if the layout has no MapFragment under that id.
     */
    private val mapFragment: MapFragment
        get() = supportFragmentManager.findFragmentById(R.id.bookingDetailsMap) as MapFragment

    /**
     * Carries the load and refresh requests; intents() puts the first load in front of it.
     */
    private val loadRequests = PublishRelay.create<Named>()

    /** The screen's own requests: route, trip configuration, live updates, map toggle, sharing, tips. */
    private val tripRequests = PublishRelay.create<Named>()

    /** Cancel requests from the screen's parts (the cancel confirmation, the trip-update actions). */
    val cancelBookingSubject = PublishRelay.create<BookingDetailsIntent>()

    /** Asks the view model to load this screen's booking again. */
    fun loadBooking() {
        // The answer comes back through the bookingInfo part of the state, with its loading step.
        loadRequests.accept(BookingDetailsIntent.BookingDetailsInfo.GetBookingDetailsInfo(bookingId))
    }

    /** The rider confirmed cancelling: cancel the booking, then ask why. */
    override fun onConfirmCancel() {
        // Goes out on the same relay as the other cancel requests; the outcome arrives as the
        // cancelBooking part of the state.
        cancelBookingSubject.accept(BookingDetailsIntent.CancelBookingDetails(bookingId, null, true))
    }

    /** The reason the rider chose after cancelling, or none when the sheet was dismissed. */
    override fun chooseFeedbackOption(selectedOption: CancelBookingFeedbackOptionsUiModel?) {
        // A chosen reason is sent as feedback, and the screen only closes once that request
        // succeeds.
        if (selectedOption != null) {
            cancelBookingSubject.accept(
                BookingDetailsIntent.CancelBookingFeedback(bookingId, CancelBookingFeedbackRequest(selectedOption.id))
            )
        } else {
            // With no reason chosen, no feedback is sent and the screen closes at once.
            finish()
        }
    }

    /** Shows the trip-state label in the style of [level]: a warning for a cancelled trip, else a notice. */
    fun setTripStateStyle(level: NoticeLevel) {
        // The label's look follows its activated state: only WARNING activates it, so every other
        // level shows the notice style.
        screenBinding.layoutBsBookingDetails.tripStateTv.isActivated = level == NoticeLevel.WARNING
    }

    /**
     * Keeps the local reminder before [pickUpMillis] while the booking is booked and reminders are
     * on ([configs]); otherwise drops it.
     */
    fun onReminderConfig(
        bookingId: String,
        pickUpMillis: Long,
        status: BookingStatus,
        configs: UiState.LocalTripReminderConfigs?
    ) {
        // All three conditions must hold; a null config, disabled reminders or any status other
        // than BOOKED cancels the reminder. For example, pickUpMillis 1_000_000 with bufferTime
        // 300_000 reschedules the reminder for 700_000, with the current time and the walk factor
        // passed along.
        if (configs != null && configs.isEnabled && status == BookingStatus.BOOKED) {
            timelyTripReminderManager.rescheduleReminder(
                bookingId, pickUpMillis - configs.bufferTime, System.currentTimeMillis(), configs.walkToStationFactor
            )
        } else {
            timelyTripReminderManager.cancelReminder(bookingId)
        }
    }

    /** Offers cancelling while the booking is booked; a tap asks what cancelling would cost. */
    fun onActionButtonUpdate() {
        // Visibility follows the status of the booking last shown, so a refresh that changes the
        // status hides or shows the button again.
        val cancelButton = screenBinding.layoutBsBookingDetails.cancelBookingBtn
        if (bookingInfo.status == BookingStatus.BOOKED) cancelButton.visible() else cancelButton.gone()
        // The listener is set on every call and reads bookingInfo only when tapped, so it reports
        // the booking shown at tap time.
        cancelButton.setOnClickListener {
            EventDispatcher.onActionCancelBookingEvent(
                ActionCancelBooking(bookingInfo.id, bookingInfo.trip.id, bookingInfo.trip.status == TripStatus.STARTED)
            )
            // Cancelling starts with asking for the deduction fee; its result comes back as the
            // deductionFee part of the state.
            cancelBookingSubject.accept(BookingDetailsIntent.GetDeductionFee(bookingId))
        }
    }

    /**
     * Stores the ping interval in lastSeenTimestamp, under this name as it stands.
     */
    fun setLastSeenTimestamp(interval: Long) {
        lastSeenTimestamp = interval
    }

    /**
     * Stores the stale-location buffer in lastSeenRefreshRange.
     */
    fun setLastSeenDistance(buffer: Double) {
        lastSeenRefreshRange = buffer
    }

    /** Shows the booking's stations, pick-up time, seats and price; a booked trip may be shared. */
    fun setBookingInfoAction(info: BookingInfoUiModel) {
        // Fills the station names, the formatted pick-up time, the seat count and the total price.
        with(screenBinding.layoutBsBookingDetails) {
            pickUpStationTv.text = info.pickUpStation.name
            dropOffStationTv.text = info.dropOffStation.name
            pickUpTimeTv.text = info.pickUpTime.formatted
            seatsTv.text = getString(R.string.bookingDetails_seats, info.seatsCount)
            priceTv.text = getString(R.string.bookingDetails_price, currencyFormatter.format(info.receipt.total))
        }
        // The share button is offered only for a BOOKED booking and is hidden for every other
        // status.
        if (info.status == BookingStatus.BOOKED) screenBinding.shareTripBtn.visible() else screenBinding.shareTripBtn.gone()
    }

    /**
     * Once per booking shown: asks for its route, its trip configuration (the fare breakdown), the
     * bus-not-seen banner setting and, for a trip that can be tracked, the bus's live updates.
     */
    private fun requestTripDetails(payload: BookingInfoPayload) {
        // Uses the booking inside the payload together with its cache flag.
        val info = payload.bookingInfo
        // Repeated payloads for a booking that is already requested, such as later refreshes, send
        // nothing.
        if (tripRequestedFor == info.id) return
        // Only server data marks the booking as requested. A cached payload for booking A sends
        // the requests and leaves tripRequestedFor null; the server payload for A then sends them
        // again, with the live updates, and sets it to A; a later refresh of A returns early.
        if (!payload.isCache) tripRequestedFor = info.id
        tripRequests.accept(
            BookingDetailsIntent.GetWayPoints(info.trip.id, info.trip.type, info.id, info.pickUpStation.id, info.dropOffStation.id)
        )
        tripRequests.accept(
            BookingDetailsIntent.GetTripConfig(info.trip.id, info.dropOffStation.id, info.pickUpStation.id, info.trip.type)
        )
        tripRequests.accept(BookingDetailsIntent.CheckRideUnavailableLocationBannerConfig)
        // Live updates are subscribed only for a trackable trip and only from server data, so the
        // subscription is made at most once per booking.
        if (info.trip.canTrack && !payload.isCache) {
            tripRequests.accept(
                BookingDetailsIntent.SubscribeToTripUpdates(
                    info.trip.socketChannelID,
                    info.trip.status == TripStatus.STARTED,
                    info.captainLocationPings.inRide
                )
            )
        }
    }

    /** The bus's ETA to the rider's pick-up station (or its next station) from a live update. */
    fun onEtaUpdate(eta: EtaUpdate, info: BookingInfoUiModel) {
        // Only an explicit false hides the ETA; null, while the flag is still unknown, lets it
        // show.
        if (isEligibleEtaReminder == false) return
        // Prefers the rider's pick-up station among the upcoming ones; when it is not listed, for
        // example once the bus has passed it, the next station is shown.
        val station = eta.upcomingStations.firstOrNull { it.id == info.pickUpStation.id } ?: eta.nextStation
        with(screenBinding.layoutBsBookingDetails.etaTv) {
            text = getString(R.string.bookingDetails_eta, station.name, station.arrivalMinutes)
            visible()
        }
        // A fresh ETA shows the bus is reporting, so the bus-not-seen label is hidden.
        screenBinding.layoutBsBookingDetails.tripDelayedTv.gone()
    }

    /** The trip's fare breakdown, when the trip configuration has one. */
    fun setFareBreakdown(fare: FareBreakDownUiModel?) {
        // A null fare, which a failed trip-configuration request also passes, hides the line
        // instead of leaving old text.
        val view = screenBinding.layoutBsBookingDetails.fareBreakdownTv
        if (fare == null) {
            view.gone()
            return
        }
        // Base, distance and duration costs are each formatted with the same formatter as the
        // total price.
        view.text = getString(
            R.string.bookingDetails_fareBreakdown,
            currencyFormatter.format(fare.baseFare.cost),
            currencyFormatter.format(fare.distanceFare.cost),
            currencyFormatter.format(fare.durationFare.cost)
        )
        view.visible()
    }

    /** No bus location came in time: tells the rider the bus is not seen. */
    fun showTripDelayed() {
        screenBinding.layoutBsBookingDetails.tripDelayedTv.visible()
    }

    /** While a share link is asked for, the share button waits. */
    fun setRatingSubmitting(isSubmitting: Boolean) {
        // The share tap in onCreate sets this to true, which disables the button while the link is
        // being asked for.
        screenBinding.shareTripBtn.isEnabled = !isSubmitting
    }

    /**
     * Turns a location model into a map point.
     */
    private fun point(location: LocationUiModel) = LatLngPoint(location.lat, location.lng)

    /** Marks the pick-up and drop-off stations (and the bus, when seen) and fits the map to them. */
    fun showTripLocations(info: BookingInfoUiModel) {
        // The two stations are always present, pick-up at index 0 and drop-off at index 1; the bus
        // adds a third point only while a location is kept.
        val points = listOfNotNull(
            point(info.pickUpStation.location),
            point(info.dropOffStation.location),
            busLocation?.busLocation?.let { LatLngPoint(it.lat, it.lng) }
        )
        // Both the markers and the camera move wait until the map is ready.
        mapFragment.whenMapReady { map ->
            if (stationMarkers.isEmpty()) {
                stationMarkers += map.addMarker(MapMarkerOptions(points[0].latitude, points[0].longitude,
                    DrawableBitmapConverter.drawableToBitmap(this, R.drawable.ic_pickup_station)))
                stationMarkers += map.addMarker(MapMarkerOptions(points[1].latitude, points[1].longitude,
                    DrawableBitmapConverter.drawableToBitmap(this, R.drawable.ic_dropoff_station)))
            }
            // The camera fits the two stations and, when seen, the bus, with MAP_PADDING around
            // them.
            map.moveCamera(boundsOf(points), MAP_PADDING)
        }
    }

    /** Draws the trip's route from the way points; the route is laid on once the map is ready. */
    fun onWayPointRoute(route: TripUiModel, info: BookingInfoUiModel) {
        // Converted to LatLng points here; showRoutes turns them back into LatLngPoint for the
        // polyline and for centring.
        val points = route.route.map { LatLng(it.lat, it.lng) }
        mapFragment.whenMapReady { map ->
            routePolyline?.points = emptyList()
            val polyline = map.addPolyline(MapPolylineOptions(ROUTE_WIDTH))
            routePolyline = polyline
            // Built with the activity, the points and the new polyline, then invoked at once.
            DeferredCancelAction(this, points, polyline)()
            // While isFirstLoad is true, the camera then goes to the stations and the bus rather
            // than staying on the route.
            if (isFirstLoad) showTripLocations(info)
        }
    }

    /** Keeps the bus's latest location. */
    fun setBusLocation(update: BusUpdateUiModel) {
        // Replaces the kept location with the latest update.
        busLocation = update
        // A location update means the bus is seen, so the bus-not-seen label is hidden.
        screenBinding.layoutBsBookingDetails.tripDelayedTv.gone()
    }

    /** Puts the bus's marker where the update says, turned to its bearing. */
    fun onBusSelected(update: BusUpdateUiModel) {
        // Adds a marker with anchor 0.5, 0.5, which centres the icon on the point, and turns it to
        // the update's bearing.
        mapFragment.whenMapReady { map ->
            busLastSeenMarker = map.addMarker(
                MapMarkerOptions(update.busLocation.lat, update.busLocation.lng,
                    DrawableBitmapConverter.drawableToBitmap(this, R.drawable.ic_bus_location), 0.5f, 0.5f, 1f)
            ).also { it.setRotation(update.busLocation.bearing.toFloat()) }
        }
    }

    /** Loads the booking again without the loading step (the trip's state may have changed). */
    fun refreshTripState() {
        // Same booking id as loadBooking, but sent as a refresh, so the loading step is skipped.
        loadRequests.accept(BookingDetailsIntent.BookingDetailsInfo.RefreshBookingDetailsInfo(bookingId))
    }

    /** Fits the map to the whole route. */
    fun centerMapOnRoute() {
        // The guard matters because boundsOf takes the min and max of the list, which throws on an
        // empty one.
        if (routePoints.isEmpty()) return
        mapFragment.whenMapReady { map -> map.moveCamera(boundsOf(routePoints), MAP_PADDING) }
    }

    /**
     * Does nothing until a booking has been shown, since it reads bookingInfo.
     */
    fun sendZoomEvent(isZoomedIn: Boolean) {
        if (!::bookingInfo.isInitialized) return
        // TripStatus2.valueOf needs an enum constant with the same name as the booking status; an
        // unmatched name throws IllegalArgumentException.
        EventDispatcher.onActionMapToggleEvent(
            ActionMapToggle(
                bookingInfo.trip.id, bookingInfo.trip.status == TripStatus.STARTED,
                if (isZoomedIn) ActionMapToggle.MapZoomLevel.ZOOM_IN else ActionMapToggle.MapZoomLevel.ZOOM_OUT,
                TripStatus2.valueOf(bookingInfo.status.name)
            )
        )
    }

    /**
     * Corner points from the coordinate extremes: (30.0, 31.2) and (30.1, 31.1) give the corners
     * (30.0, 31.1) and (30.1, 31.2). An empty list throws.
     */
    private fun boundsOf(points: List<LatLngPoint>) = MapLatLngBounds(
        LatLngPoint(points.minOf { it.latitude }, points.minOf { it.longitude }),
        LatLngPoint(points.maxOf { it.latitude }, points.maxOf { it.longitude })
    )

    /**
     * The very first start skips the refresh because the flag is still false and intents() already
     * sends the first load.
     */
    override fun onStart() {
        super.onStart()
        // Back from the background: the booking may have changed meanwhile.
        if (isBookingDataLoaded) refreshTripState()
    }

    override fun onDestroy() {
        // Removes a pending mapReadyAction, so it cannot run and touch the views after the screen
        // is gone.
        handlerForRefresh.removeCallbacks(mapReadyAction)
        super.onDestroy()
    }

    fun trackBookingViewed(
        info: BookingInfoUiModel,
        isCache: Boolean,
        source: BookingSourceScreen,
        crossSellBannerStatus: MessageVisibility
    ) {
        // Status and pricing type are mapped with valueOf by name, so both need enum constants
        // with matching names.
        EventDispatcher.dispatch(
            ScreenBookingDetails(
                TripStatus2.valueOf(info.status.name), info.id, info.trip.id, source, info.trip.isLocked,
                PricingType.valueOf(info.trip.type.name), info.trip.canTrack, isCache, info.cancellationPolicy != null,
                when (crossSellBannerStatus) {
                    // The when covers every MessageVisibility value, so a new value fails to
                    // compile here until it is mapped.
                    MessageVisibility.HIDDEN -> ScreenBookingDetails.CrossSellBannerType.NO_BANNER
                    MessageVisibility.GENERIC_MESSAGE -> ScreenBookingDetails.CrossSellBannerType.GENERAL_REFERRAL
                    MessageVisibility.CUSTOMIZED_MESSAGE -> ScreenBookingDetails.CrossSellBannerType.PERSONALIZED_REFERRAL
                },
                isEligibleEtaReminder
            )
        )
    }

    /** The booking shown was updated; later loads count as refreshes. */
    fun onBookingUpdated(info: BookingInfoUiModel) {
        // After this, onStart refreshes the booking whenever the screen comes back.
        isBookingDataLoaded = true
        // A missed booking also brings up the missed-booking part.
        if (info.status == BookingStatus.MISSED) showMissedBooking()
    }

    fun showLoading() {
        // Shown while the bookingInfo part is loading.
        screenBinding.loadingLayout.loadingLayout.visible()
    }

    fun hideLoading() {
        screenBinding.loadingLayout.loadingLayout.gone()
    }

    /**
     * This binding is what screenBinding casts binding back to.
     */
    override fun createBinding(): ActivityBookingDetailsBinding =
        ActivityBookingDetailsBinding.inflate(layoutInflater)

    /**
     * Hands the base class the injected view model, so injection must finish before the base class
     * asks for it.
     */
    override fun createViewModel(): BaseViewModel2 = viewModel

    /**
     * Merges the three request streams into one. On each subscription, startWith puts the first
     * load in front of the load relay and the two checks, the Google Play rating and the trip-time
     * tip, in front of the screen's own requests.
     */
    override fun intents(): Observable<out Named> =
        Observable.merge(
            loadRequests.startWith(BookingDetailsIntent.BookingDetailsInfo.GetBookingDetailsInfo(bookingId)),
            cancelBookingSubject,
            tripRequests.startWith(
                listOf(
                    BookingDetailsIntent.CheckIfRatedOnGooglePlay,
                    BookingDetailsIntent.CoachMarksIntent.CheckBookingDetailsTripTimeCoachMarksStatus
                )
            )
        )

    /**
     * The listeners are set after super.onCreate, since they use screenBinding.
     */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        screenBinding.toggleMapViewBtn.setOnClickListener { tripRequests.accept(BookingDetailsIntent.ToggleMapView) }
        // The button is disabled before the token request goes out, so repeat taps do nothing
        // while it runs.
        screenBinding.shareTripBtn.setOnClickListener {
            setRatingSubmitting(true)
            tripRequests.accept(BookingDetailsIntent.GetShareTripToken(bookingId))
        }
        screenBinding.layoutBsBookingDetails.coachMarkTv.setOnClickListener {
            tripRequests.accept(BookingDetailsIntent.CoachMarksIntent.DismissBookingDetailsTripTimeCoachMarks)
        }
    }

    /**
     * Every part of the state is consumed with its own handlers; the trip handlers also get the
     * bookingInfo part so they can read the booking.
     */
    override fun render(viewState: ViewState2) {
        val state = viewState as BookingDetailsViewState
        // The booking part toggles the loading view and shows a toast on failure.
        state.bookingInfo.consume { consumer ->
            consumer.onLoading { isLoading ->
                if (isLoading) showLoading() else hideLoading()
            }
            // Three success handlers are registered for the booking, the last of them sending the
            // trip requests for the payload.
            consumer.onSuccess(BookingDetailsBinder(this@BookingDetailsActivity))
            consumer.onSuccess<BookingInfoPayload> { requestTripDetails(it) }
            consumer.onSuccess(RatingSheetOpener(this@BookingDetailsActivity))
            // A failure without a message falls back to the generic retry text.
            consumer.onFailure { message ->
                showToast(message ?: getString(Strings.global_genericErrorWithRetry))
            }
        }
        // The cost check, the cancel and the feedback all use the same progress handler.
        state.deductionFee.consume {
            onLoading(CancelProgressHandler(this@BookingDetailsActivity))
            onSuccess(CancelBookingDialogHandler(this@BookingDetailsActivity))
            onFailure(ErrorToastHandler(this@BookingDetailsActivity))
        }
        state.cancelBooking.consume {
            onLoading(CancelProgressHandler(this@BookingDetailsActivity))
            onSuccess(CancelResultHandler(this@BookingDetailsActivity))
            onFailure(CancelErrorHandler(this@BookingDetailsActivity))
        }
        val activity = this@BookingDetailsActivity
        // Way points go to map handlers that also get the booking part.
        state.wayPoints.consume {
            onSuccess(MapStateHandler(activity, state.bookingInfo))
            onFailure(MapErrorHandler(activity, state.bookingInfo))
        }
        state.tripUpdate.consume { onSuccess(RefreshTimerHandler(activity, state.bookingInfo)) }
        state.etaUpdate.consume { consumer -> ConsumeBookingFlowHandler(state.bookingInfo, activity)(consumer) }
        state.brokenPromiseUpdate.consume { onSuccess(ReloadRequestHandler(activity)) }
        state.googlePlayRating.consume { onSuccess(TripDetailsHandler(activity)) }
        state.toggleMapView.consume { onSuccess(SelectedStateHandler(activity, state.bookingInfo)) }
        state.unAvailableRideLocationBanner.consume { onSuccess(DelayedRefreshHandler(activity)) }
        state.coachMarksViewState.consume {
            onSuccess(BooleanResultHandler(activity))
            // An idle state after a shown tip is its dismissal.
            if (state.coachMarksViewState.status == app.state.ViewState.ViewStatus.IDLE) dismissCoachMarks(activity)
        }
        state.getTripConfig.consume {
            onSuccess(BookingUpdateHandler(activity))
            // A failed trip configuration hides the fare breakdown.
            onFailure { setFareBreakdown(null) }
        }
        // Share-token success and failure each have their own handler.
        state.shareTripViewState.consume {
            onSuccess(ShareTokenHandler(activity))
            onFailure(ErrorDialogHandler(activity))
        }
        state.cancelBookingFeedback.consume {
            onLoading(CancelProgressHandler(this@BookingDetailsActivity))
            onSuccess(FinishActivityHandler(this@BookingDetailsActivity))
            onFailure(CancelErrorHandler(this@BookingDetailsActivity))
        }
    }

    /** Where the rider is when cancelling, when known; the screen does not track it. */
    var startLocation: LocationUiModel? = null

    /** The screen's parts that the booking's state adds (the trip-update actions, the missed booking). */
    private val partsContainer: android.widget.FrameLayout by lazy {
        // Created and added to the root on first use: full width (-1), wrapped height (-2), at the
        // top, PARTS_TOP pixels down and raised with elevation 8.
        android.widget.FrameLayout(this).apply { id = R.id.bookingDetailsParts; elevation = 8f }.also {
            (screenBinding.root as android.view.ViewGroup).addView(
                it, android.widget.FrameLayout.LayoutParams(-1, -2, android.view.Gravity.TOP).apply { topMargin = PARTS_TOP }
            )
        }
    }

    /**
     * Shows a part in the container and returns the fragment that is actually shown.
     */
    private fun showPart(part: androidx.fragment.app.Fragment): androidx.fragment.app.Fragment {
        val shown = supportFragmentManager.findFragmentById(partsContainer.id)
        // When a fragment of the same class is already there, it is kept and returned and the new
        // instance is dropped. A second showMissedBooking therefore reuses the first
        // MissedBookingFragment.
        if (shown != null && shown.javaClass == part.javaClass) return shown.also { partsContainer.visible() }
        // commitNow attaches the fragment synchronously, so a caller can use the returned fragment
        // right away.
        supportFragmentManager.beginTransaction().replace(partsContainer.id, part).commitNow()
        partsContainer.visible()
        return part
    }

    /** The booking's trip changed: what changed and the rider's choices (go on, cancel, another trip). */
    fun showTripUpdateActions() {
        // Only a BOOKED booking gets this part; other statuses leave the screen as it is.
        if (bookingInfo.status == BookingStatus.BOOKED) {
            showPart(io.galvito.customer.features.booking.details.calleVex.BookingCalleVexFragment())
        }
    }

    /** A missed booking: asks whether it may still be moved to another trip. */
    private fun showMissedBooking() {
        // The cast holds because showPart returns either this new fragment or an existing one of
        // the same class.
        val part = showPart(io.galvito.customer.features.booking.details.missedBooking.MissedBookingFragment())
        (part as io.galvito.customer.features.booking.details.missedBooking.MissedBookingFragment).emitCanReSchedule()
    }

    /** The missed booking may be rescheduled: its card stays shown. */
    fun showBusDelay() {
        // Shows the container again with whatever part it already holds.
        partsContainer.visible()
    }

    /** Nothing to offer: the part goes and the booking's details take the screen. */
    fun expandBottomSheet() {
        // The part is hidden but not removed, so a later showPart of the same class finds and
        // reuses it.
        partsContainer.gone()
        screenBinding.layoutBsBookingDetails.root.visible()
    }

    /** Alternate trips for this booking, for the change the rider reacts to. */
    fun openAlternateTrips(flow: app.ui.model.BookingActionType) = openBookingFlow(flow)

    /** Opens the alternate trips screen for this booking. */
    fun openBookingFlow(flow: app.ui.model.BookingActionType) {
        // The id, the receipt and the pick-up time all come from the booking last shown, so
        // bookingInfo must be initialized first.
        io.galvito.customer.features.booking.alternateTrips.BookAlternateTripsActivity.launch(
            this, bookingInfo.id, flow, bookingInfo.receipt, bookingInfo.pickUpTime, ALTERNATE_TRIPS_REQUEST)
    }

    companion object {
        /**
         * Top margin of the parts container, in raw pixels.
         */
        private const val PARTS_TOP = 160
        /**
         * Request code passed when starting the alternate trips screen.
         */
        private const val ALTERNATE_TRIPS_REQUEST = 23
        /**
         * Padding around the camera bounds.
         */
        private const val MAP_PADDING = 80
        /**
         * Width of the route polyline.
         */
        private const val ROUTE_WIDTH = 10f

        /** Shows the trip-time tip; a tap dismisses it. */
        fun startCoachMarks(activity: BookingDetailsActivity) {
            // Tapping the tip sends the dismiss request set up in onCreate.
            activity.screenBinding.layoutBsBookingDetails.coachMarkTv.visible()
        }

        /**
         * Called from render when the tip's state is IDLE.
         */
        fun dismissCoachMarks(activity: BookingDetailsActivity) {
            activity.screenBinding.layoutBsBookingDetails.coachMarkTv.gone()
        }

        /** Lays the route's [points] on [polyline], fits the map to them, then runs [onDone]. */
        fun showRoutes(activity: BookingDetailsActivity, points: List<LatLng>, polyline: MapPolyline, onDone: () -> Unit) {
            // routePoints is set before centerMapOnRoute, which reads it.
            activity.routePoints = points.map { LatLngPoint(it.latitude, it.longitude) }
            polyline.points = activity.routePoints
            // An empty route keeps the old camera position, and centerMapOnRoute would skip it
            // anyway.
            if (activity.routePoints.isNotEmpty()) activity.centerMapOnRoute()
            onDone()
        }

        /** Hands the trip's share link to the apps that can send it. */
        fun onShareTripToken(activity: BookingDetailsActivity, token: ShareTripTokenRemote) {
            // A plain-text send intent whose message carries the token's url.
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.bookingDetails_shareTrip_message, token.url))
            }
            // The chooser lets the rider pick the app each time.
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.bookingDetails_shareTrip_button)))
        }

        /** Keeps whether the rider already rated the app. */
        fun setLocationTracking(activity: BookingDetailsActivity, isRated: Boolean) {
            // Despite its name, it only stores the rating flag.
            activity.isRatedOnGooglePlay = isRated
        }

        /**
         * Read back by bookingId and bookingSourceScreen, so they must match the keys used in
         * open.
         */
        private const val BOOKING_ID_KEY = "booking_id"
        private const val SOURCE_SCREEN_KEY = "source_screen"

        /**
         * Starts the screen for [bookingId]; when no activity can be started for it, [fallback]
         * runs instead.
         */
        fun open(
            context: Context,
            bookingId: String,
            bookingSourceScreen: BookingSourceScreen,
            fallback: () -> Unit = {}
        ) {
            // An explicit intent for this activity with both extras set.
            val intent = Intent(context, BookingDetailsActivity::class.java).apply {
                putExtra(BOOKING_ID_KEY, bookingId)
                putExtra(SOURCE_SCREEN_KEY, bookingSourceScreen)
            }
            // Only ActivityNotFoundException is caught; fallback runs in that case, and by default
            // it does nothing.
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                fallback()
            }
        }
    }
}

/** The screen's binding as the screen's handlers read it. */
internal val ViewBinding.toggleMapViewBtn: android.widget.Button
    get() = (this as ActivityBookingDetailsBinding).toggleMapViewBtn
