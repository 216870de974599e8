/*
 * Shows one booked-to-be trip on a map and lets the user go on to confirm it. On start, the trip
 * and places come from the launch Intent, then intents() turns them into a one-off waypoint
 * request, next-button clicks into booking-config requests, and close-button clicks or internal
 * relay values into full-overview toggles. render() feeds the answers back: waypoints draw
 * markers, walking paths and a gradient route, toggles move the camera between two saved bounds,
 * and a booking config opens the confirm screen. routePointsCache collects the route, camera
 * centre, zoom and overview flag along the way and is handed to that next screen.
 */
package io.galvito.customer.features.booking.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import bounds.LatLngBoundsBuilderFactory as MapBoundsBuilders
import com.jakewharton.rxbinding2.view.clicks
import app.ui.binding.IconTextBinding2 as IconTextBinding
import app.ui.binding.TripDetailsBinding5
import app.ext.applyInsets
import app.ext.toPx
import app.ext.toPxInt
import app.ext.gone
import app.ext.isVisible
import app.ext.setFullscreenLayout
import app.ext.visible
import app.geo.GradientPolyline
import app.geo.LatLngPoint
import app.geo.MapLatLngBounds
import app.geo.MapMarkerOptions
import app.geo.MapPolylineOptions
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.galvito.customer.R
import app.analytics.events.ActionToggleRoute
import app.analytics.events.PricingType
import app.analytics.events.SearchScope
import app.analytics.events.ScreenTripDetailsEvent
import io.galvito.customer.common.maps.MapFragment
import io.galvito.customer.features.booking.confirm.ConfirmBookingActivity
import app.ui.model.BookingMethod
import app.ui.model.BoundsUiModel
import app.ui.model.CommuterPackageConfigUiModel
import app.ui.model.DateTimeUiModel
import app.ui.model.FareBreakDownUiModel
import app.ui.model.LocationUiModel
import app.ui.model.MapsDataUiModel
import app.ui.model.NamedLocationUiModel
import app.ui.model.PaymentOptionUiModel
import app.ui.model.PromoCodeUiModel
import app.ui.model.TripUiModel as RoutePointsUiModel
import app.ui.model.TravelData
import app.ui.model.TripInfoUiModel
import app.ui.model.Trip as TripUiModel
import app.ui.model.UserDebtUiModel
import io.galvito.presentation.features.booking.map.TripMapIntent
import javax.inject.Inject
import app.map.MapAnimationCallback
import travel.labels.MapMappers as MapModelMappers
import app.map.marker.MapMarker
import app.place.SelectedPlaceSuggestionInfoUiModel
import app.place.SelectedPlaceUiModel
import app.maps.polyline.MapPolyline
import app.dispatch.EventDispatcher
import app.booking3.TripMapViewModel
import app.booking3.TripMapViewState
import app.state.ViewState2
import biometric.DateFormatter
import biometric.DrawableBitmapConverter

/**
 * Activity that renders the trip map, sends requests through intents() and draws the view model's
 * answers in render(); trip and the station fields must be filled by onCreate before intents()
 * reads them.
 */
class TripMapActivity : TripMapActivityBase() {
    @Inject
    lateinit var viewModel: TripMapViewModel

    @Inject
    lateinit var dateTimeFormatter: DateFormatter

    override fun createViewModel(): TripMapViewModel =
            viewModel

    /**
     * Parsed from the "trip" extra; only FIXED and DYNAMIC trips get past onCreate, and the
     * station and time fields below are copied from it.
     */
    private lateinit var trip: TripUiModel

    private var pickUpLocation: SelectedPlaceUiModel? = null

    private var dropOffLocation: SelectedPlaceUiModel? = null

    private var pickupLocationTitle: TravelData? = null

    private var dropoffLocationTitle: TravelData? = null

    /**
     * For a dynamic trip this holds the start of the pickup time window, not a single fixed time.
     */
    private lateinit var pickupStationTime: DateTimeUiModel

    private lateinit var dropoffStationTime: DateTimeUiModel

    private lateinit var tripPickupStation: NamedLocationUiModel

    private lateinit var tripDropoffStation: NamedLocationUiModel

    /**
     * Passed on unchanged to the confirm screen as the booking referrer.
     */
    private lateinit var referrer: SearchScope

    private var selectedPlaceInfo: SelectedPlaceSuggestionInfoUiModel? = null
    /**
     * Read from "show_around"; it goes to the trip details view and on to the confirm screen as
     * showCrossSheet.
     */
    private var showAround: Boolean = false

    /**
     * Label bindings are inflated in onCreate but never attached to the layout; they are turned
     * into marker bitmaps on the map, and set to null when the trip has no matching walking path.
     */
    private var pickupStationLabelBinding: IconTextBinding? = null

    private var dropoffStationLabelBinding: IconTextBinding? = null

    /**
     * Arrival-time labels for the two stations; like the station labels, they are drawn only as
     * bitmap markers.
     */
    private var pickupTimeBinding: IconTextBinding? = null

    private var dropoffTimeBinding: IconTextBinding? = null

    private lateinit var mapFragment: MapFragment

    private var pickupStationMarker: MapMarker? = null

    private var dropoffStationMarker: MapMarker? = null

    /**
     * Bounds that cover every station and walking-point marker, built in renderRoutePoints and
     * used as the camera target for the full trip overview.
     */
    private var tripRoutePolyline: MapLatLngBounds? = null

    /**
     * Bounds of the outbound walking route; the camera goes here when the full overview is off,
     * and it stays null when there is no outbound route.
     */
    private var tripStopsMarker: BoundsUiModel? = null

    /**
     * Lets renderRoutePoints push the first overview toggle into the same intent stream that the
     * close button feeds.
     */
    private val tripIntentRelay: PublishSubject<TripMapIntent.ToggleFullTripOverViewIntent> = PublishSubject.create()

    /**
     * Snapshot of the route, later updated with the overview flag and the last camera centre and
     * zoom; stays null until waypoints arrive, so an earlier booking hands on null.
     */
    private var routePointsCache: MapsDataUiModel? = null

    override fun createBinding(): TripDetailsBinding5 = TripDetailsBinding5.inflate(layoutInflater)

    /**
     * Merges four sources: a single GetWayPoints emitted at once, a GetBookingConfig on each
     * next-button click, a toggle asking for the opposite of the close button's selected state,
     * and values pushed through tripIntentRelay.
     */
    override fun intents(): Observable<TripMapIntent> {
        val pendingWayPointsIntent: Observable<TripMapIntent> =
            Observable.just(TripMapIntent.GetWayPoints(
                trip.id,
                trip.type,
                pickUpLocation,
                dropOffLocation,
                tripPickupStation.id,
                tripDropoffStation.id)
            )

        val pendingBookingConfigIntent: Observable<TripMapIntent> =
            (binding as TripDetailsBinding5).nextButton.clicks()
                .map { TripMapIntent.GetBookingConfig(trip.id, trip.type, tripPickupStation.id, tripDropoffStation.id) }

        // The close button's selected flag mirrors the current overview state, so a click while
        // selected asks to turn the full overview off.
        val fullTripOverviewIntent =
            (binding as TripDetailsBinding5).closeButton.clicks().map { TripMapIntent.ToggleFullTripOverViewIntent(!(binding as TripDetailsBinding5).closeButton.isSelected) }

        return Observable.merge(
            pendingWayPointsIntent,
            pendingBookingConfigIntent,
            fullTripOverviewIntent,
            tripIntentRelay,
        )
    }

    /**
     * Consumes each part of the view state once; the three parts are independent, so one update
     * can both animate the button and move the camera.
     */
    override fun render(viewState: ViewState2) {

        val pendingBookingConfigState = (viewState as TripMapViewState).bookingConfig
        val pendingWayPointsState = viewState.wayPoints
        val fullTripOverviewState = viewState.fullTripOverviewViewState

        // Loading true starts the next-button progress animation and false stops it, so the button
        // reflects each booking-config request.
        pendingBookingConfigState.consume {
            onLoading {
                if (it) {
                    (binding as TripDetailsBinding5).nextButton.startAnimation()
                } else {
                    (binding as TripDetailsBinding5).nextButton.stopAnimation()
                }
            }
            // A loaded booking config goes straight to the confirm screen with the fields it
            // carries.
            onSuccess {
                openConfirmBooking(
                    it.userDebt,
                    it.tripInfo,
                    it.paymentOptions,
                    it.commuterPackageConfig,
                    it.promotions,
                    it.fareBreakdown)
            }
        }

        pendingWayPointsState.consume {
            onSuccess {
                renderRoutePoints(it)
            }
        }

        fullTripOverviewState.consume {
            // Logs the toggle, stores it in the cache and picks the camera target: all markers for
            // the full overview, else the outbound walking bounds.
            onSuccess { fullTripOverview ->
                setFullTripOverview(fullTripOverview)
                // Kept in the cache so the confirm screen receives the overview state the user
                // last chose.
                routePointsCache?.fullTripOverView = fullTripOverview
                val bounds = if (fullTripOverview) {
                    (binding as TripDetailsBinding5).closeButton.isSelected = true
                    tripRoutePolyline
                } else {
                    (binding as TripDetailsBinding5).closeButton.isSelected = false
                    // With no outbound route tripStopsMarker is null, bounds ends up null and the
                    // camera stays where it is.
                    tripStopsMarker?.let { MapModelMappers.pointRangeMapper.map(it) as MapLatLngBounds }
                }

                bounds?.let {
                    mapFragment.whenMapReady { map ->
                        map.moveCamera(it, 0)
                    }
                }
            }
        }

    }


    /**
     * Order matters: the extras and trip state are read first because the analytics event and the
     * lateinit fields used by intents() and render need them, and the map fragment is looked up
     * only after super.onCreate has set up the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        readIntentExtras()

        resolveTripState()

        // Only a fixed trip can have lateness; the analytics flag is true when it is set.
        val tripLateness = (trip as? TripUiModel.FixedTrip)?.lateness

        val tripType = when (trip.type) {
            TripUiModel.TripType.FIXED -> PricingType.FIXED
            TripUiModel.TripType.DYNAMIC -> PricingType.DYNAMIC
            // A TRAVEL trip is rejected here with an exception before the screen is built, so the
            // rest of the class only ever sees fixed or dynamic trips.
            TripUiModel.TripType.TRAVEL -> throw IllegalStateException()
        }
        EventDispatcher.onScreenTripDetailsEvent(ScreenTripDetailsEvent(
            trip.id,
            tripType,
            tripLateness != null
        ))

        super.onCreate(savedInstanceState)

        (binding as TripDetailsBinding5).tripDetails.elevation = 0f
        (binding as TripDetailsBinding5).tripDetails.transitionName = intent.getStringExtra("trip_view")

        setupInsets()

        // The fragment must already be in the layout under R.id.map_fragment; a missing one or
        // another type fails this cast.
        mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as MapFragment
        mapFragment.requireView().setFullscreenLayout()

        // Sets an even padding on all sides first; setupBusLateness may later enlarge the bottom
        // one.
        mapFragment.whenMapReady { map ->
            val mapPadding = toPxInt(20).toInt()
            map.setPadding(mapPadding, mapPadding, mapPadding, mapPadding)
        }

        setupBusLateness()

        // Inflated with attach set to false against contentLayout so the layout params resolve
        // while the views stay out of the screen; they only serve as marker bitmaps.
        pickupStationLabelBinding = IconTextBinding.inflate(layoutInflater, (binding as TripDetailsBinding5).contentLayout, false)
        pickupTimeBinding = IconTextBinding.inflate(layoutInflater, (binding as TripDetailsBinding5).contentLayout, false)
        dropoffStationLabelBinding = IconTextBinding.inflate(layoutInflater, (binding as TripDetailsBinding5).contentLayout, false)
        dropoffTimeBinding = IconTextBinding.inflate(layoutInflater, (binding as TripDetailsBinding5).contentLayout, false)

        (binding as TripDetailsBinding5).includedBinding.icon.setOnClickListener {
            // The header icon acts as back navigation.
            onBackPressed()
        }
    }

    /**
     * Keys match those written by start(); missing extras, a missing trip or referrer, or a
     * missing show_around flag fail at once through !! or a non-null cast.
     */
    private fun readIntentExtras() = intent.extras!!.run {
        pickUpLocation = get("pick_up_location") as SelectedPlaceUiModel?
        dropOffLocation = get("drop_off_location") as SelectedPlaceUiModel?
        trip = get("trip") as TripUiModel
        referrer = get("referrer") as SearchScope
        showAround = get("show_around") as Boolean
        selectedPlaceInfo = getParcelable("SELECTED_PLACE_INFO_EXTRA")
    }

    /**
     * Copies the station, travel-data and time fields out of the trip subtype; for a dynamic trip
     * the times are the earliest ends of its pickup and drop-off windows, and any other subtype
     * leaves the lateinit fields unset.
     */
    private fun resolveTripState() {
        when (trip) {
            is TripUiModel.FixedTrip -> {
                val fixedTrip = trip as TripUiModel.FixedTrip
                tripPickupStation = fixedTrip.pickupStation
                tripDropoffStation = fixedTrip.dropoffStation
                pickupLocationTitle = fixedTrip.pickupTravelData
                dropoffLocationTitle = fixedTrip.dropoffTravelData
                pickupStationTime = fixedTrip.pickupTime
                dropoffStationTime = fixedTrip.dropoffTime
            }
            is TripUiModel.DynamicTrip -> {
                val dynamicTrip = trip as TripUiModel.DynamicTrip
                tripPickupStation = dynamicTrip.pickupStation
                tripDropoffStation = dynamicTrip.dropoffStation
                pickupLocationTitle = dynamicTrip.pickupTravelData
                dropoffLocationTitle = dynamicTrip.dropoffTravelData
                pickupStationTime = dynamicTrip.pickupTimeWindow.min
                dropoffStationTime = dynamicTrip.dropoffTimeWindow.min
            }
            else -> {}
        }
    }

    /**
     * For a late fixed trip, shows a plural delay title such as 5 minutes late and pads the map
     * bottom by the title height plus the base padding, so a 120 px title with base padding p
     * gives 120 + p; then binds the trip summary for every trip.
     */
    private fun setupBusLateness() {
        when (val currentTrip = trip) {
            is TripUiModel.FixedTrip -> {
                currentTrip.lateness?.run {
                    (binding as TripDetailsBinding5).titleView.text =
                        resources.getQuantityString(R.plurals.trip_intro_view_delay, latenessMinutes,
                            latenessMinutes)
                    (binding as TripDetailsBinding5).titleView.visible()

                    // Keep the map content above the lateness label once its height is known
                    (binding as TripDetailsBinding5).titleView.doOnLayout {
                        // The padding waits for both the title's layout and the map, since the
                        // height is 0 before layout.
                        mapFragment.whenMapReady { map ->
                            val mapPadding = toPxInt(20).toInt()
                            map.setPadding(mapPadding, mapPadding, mapPadding, (binding as TripDetailsBinding5).titleView.height + mapPadding)
                        }
                    }
                }
            }
            else -> {}
        }

        (binding as TripDetailsBinding5).tripDetails.bindTrip(
            trip,
            dateTimeFormatter,
            pickUpLocation,
            dropOffLocation,
            showAround)
    }

    /**
     * Moves the header down by the second value of the inset offset so it clears the system bars
     * while the content stays fullscreen.
     */
    private fun setupInsets() {
        (binding as TripDetailsBinding5).contentLayout.applyInsets(this, true) { _, offset ->
            val holder = (binding as TripDetailsBinding5).includedBinding
            holder.root.translationY = offset.second.toFloat()
        }
    }

    /**
     * Builds all map content from the waypoints: station and walking markers with their bitmap
     * labels, the bounds of every marker, the choice of starting camera, and a camera-then-drawing
     * sequence that runs once the map has loaded; it ends by emitting the first overview toggle.
     */
    private fun renderRoutePoints(routePoints: RoutePointsUiModel) {
        // Created fresh on every waypoint result, so camera and overview data from a previous
        // result are dropped.
        routePointsCache = MapsDataUiModel(routePoints.route, routePoints.outboundRoute, routePoints.returnRoute, routePoints.bounds)

        // The builder may be null, in which case every include is skipped and both bounds built
        // from it stay null.
        val boundsBuilder = MapBoundsBuilders.create(this)

        val dropoffWalkingPoints = routePoints.returnRoute?.route
        val pickupWalkingPoints = routePoints.outboundRoute?.route
        // Some trips have no walking path to the pickup or from the dropoff, so their labels are dropped
        if (pickupWalkingPoints != null) {
            pickupStationLabelBinding?.labelText?.text =
                getString(R.string.trip_map_walking_to_pick_up_location, pickupLocationTitle!!.time)
        } else {
            // Nulling the binding also skips its marker below; it stays null for later renders of
            // this screen.
            pickupStationLabelBinding = null
        }

        if (dropoffWalkingPoints != null) {
            dropoffStationLabelBinding?.labelText?.text =
                getString(R.string.trip_map_route_to_drop_off_location, dropoffLocationTitle!!.time)
        } else {
            dropoffStationLabelBinding = null
        }

        // Both arrival labels use the formatted station time, for example a pickup at 08:15
        // becomes the arrival text with 08:15 filled in.
        pickupTimeBinding?.labelText
            ?.text = getString(R.string.trip_map_pickup_station_time_arrival, dateTimeFormatter.formatTimeOf(pickupStationTime))
        dropoffTimeBinding?.labelText
            ?.text = getString(R.string.trip_map_dropoff_station_time_arrival,
                dateTimeFormatter.formatTimeOf(dropoffStationTime))

        // Walking lists stay null when the route part is absent, and that null decides which
        // polylines are animated later.
        val pickupWalkingLatLngs = pickupWalkingPoints?.map { MapModelMappers.pointMapper.map(it) as LatLngPoint }
        val dropoffWalkingLatLngs = dropoffWalkingPoints?.map { MapModelMappers.pointMapper.map(it) as LatLngPoint }
        val mainPolyLinePoints = routePoints.route.map { MapModelMappers.pointMapper.map(it) as LatLngPoint }
        // The first and last points of the main route are the pickup and drop-off stations, so an
        // empty route throws here.
        val pickupLatLng = MapModelMappers.pointMapper.map(routePoints.route.first()) as LatLngPoint
        val dropoffLatLng = MapModelMappers.pointMapper.map(routePoints.route.last()) as LatLngPoint


        mapFragment.whenMapReady { map ->
            map.setOnMarkerClickListener {
                it.showInfoWindow()
                true
            }

            val pickupMarker = map.addMarker(MapMarkerOptions(
                pickupLatLng.latitude,
                pickupLatLng.longitude,
                DrawableBitmapConverter.drawableToBitmap(this, R.drawable.ic_pickup_station)))
            pickupTimeBinding?.let { view ->
                map.addMarker(MapMarkerOptions(
                    pickupLatLng.latitude,
                    pickupLatLng.longitude,
                    map.createBitmapFromView(view.root),
                    0f,
                    0f))
            }
            // Each marker's position is added to the builder so tripRoutePolyline spans stations
            // and walking points alike.
            boundsBuilder?.include(pickupMarker.getPosition())

            val dropoffMarker = map.addMarker(MapMarkerOptions(
                dropoffLatLng.latitude,
                dropoffLatLng.longitude,
                DrawableBitmapConverter.drawableToBitmap(this, R.drawable.ic_dropoff_station)))
            dropoffTimeBinding?.let {
                map.addMarker(MapMarkerOptions(
                    dropoffLatLng.latitude,
                    dropoffLatLng.longitude,
                    map.createBitmapFromView(it.root),
                    0f,
                    0f))
            }
            boundsBuilder?.include(dropoffMarker.getPosition())

            // The walking marker for the pickup sits at the start of the outbound walking path.
            pickupStationMarker = if (pickupWalkingPoints != null) {
                map.addMarker(MapMarkerOptions(
                    (MapModelMappers.pointMapper.map(pickupWalkingPoints.first()) as LatLngPoint).latitude,
                    (MapModelMappers.pointMapper.map(pickupWalkingPoints.first()) as LatLngPoint).longitude,
                    DrawableBitmapConverter.drawableToBitmap(this, R.drawable.ic_walking_point)))
                pickupStationLabelBinding?.let { view ->
                    map.addMarker(MapMarkerOptions(
                        (MapModelMappers.pointMapper.map(pickupWalkingPoints.first()) as LatLngPoint).latitude,
                        (MapModelMappers.pointMapper.map(pickupWalkingPoints.first()) as LatLngPoint).longitude,
                        map.createBitmapFromView(view.root),
                        0f,
                        0f))
                }
            } else {
                null
            }
            pickupStationMarker?.let { marker -> boundsBuilder?.include(marker.getPosition()) }

            // The drop-off walking marker sits at the end of the return walking path, the opposite
            // end from the pickup case.
            dropoffStationMarker = if (dropoffWalkingPoints != null) {
                map.addMarker(MapMarkerOptions(
                    (MapModelMappers.pointMapper.map(dropoffWalkingPoints.last()) as LatLngPoint).latitude,
                    (MapModelMappers.pointMapper.map(dropoffWalkingPoints.last()) as LatLngPoint).longitude,
                    DrawableBitmapConverter.drawableToBitmap(this, R.drawable.ic_walking_point)))
                dropoffStationLabelBinding?.let { view ->
                    map.addMarker(MapMarkerOptions(
                        (MapModelMappers.pointMapper.map(dropoffWalkingPoints.last()) as LatLngPoint).latitude,
                        (MapModelMappers.pointMapper.map(dropoffWalkingPoints.last()) as LatLngPoint).longitude,
                        map.createBitmapFromView(view.root),
                        0f,
                        0f))
                }
            } else {
                null
            }
            dropoffStationMarker?.let { marker -> boundsBuilder?.include(marker.getPosition()) }

            tripRoutePolyline = boundsBuilder?.build()

            // With an outbound route the view starts on the walking leg and the close button is
            // offered; without one the button is hidden and the view starts on all markers.
            val bounds = if (routePoints.outboundRoute != null) {
                tripStopsMarker = routePoints.outboundRoute!!.bounds
                (binding as TripDetailsBinding5).closeButton.visible()
                routePointsCache?.fullTripOverView = false
                MapModelMappers.pointRangeMapper.map(routePoints.outboundRoute!!.bounds) as MapLatLngBounds
            } else {
                (binding as TripDetailsBinding5).closeButton.gone()
                boundsBuilder?.build()
            }

            // Both walking lines share one options object but are added as two separate, initially
            // empty polylines that animatePolyline fills.
            val mainPolylineOptions = MapPolylineOptions(10f)
            val walkingPolylineOptions = MapPolylineOptions(10f, ContextCompat.getColor(this, R.color.walking_route))
            val pickupWalkingPolyline = map.addPolyline(walkingPolylineOptions)
            val dropoffWalkingPolyline = map.addPolyline(walkingPolylineOptions)
            val gradientStartColor = ContextCompat.getColor(this, R.color.route_gradient_start)
            val gradientEndColor = ContextCompat.getColor(this, R.color.route_gradient_end)
            // The main route is drawn as a gradient between two theme colours; the activity's job
            // is passed along with it.
            val gradientPolyline = GradientPolyline(mainPolylineOptions, gradientStartColor, gradientEndColor, job)

            if (bounds != null) {
                // The camera animation and the drawing wait until the map has loaded; if bounds is
                // null nothing is animated or drawn.
                map.setOnMapLoadedCallback {
                    map.animateCamera(bounds, toPx(0f).toInt(), object : MapAnimationCallback {
                        override fun onFinish() {
                            // With both walking paths the lines follow the trip: walk to pickup,
                            // then the ride, then the walk from drop-off.
                            if (pickupWalkingLatLngs != null && dropoffWalkingLatLngs != null) {
                                animatePolyline(pickupWalkingLatLngs, pickupWalkingPolyline) {
                                    map.drawGradientPolyline(mainPolyLinePoints, gradientPolyline) {
                                        animatePolyline(dropoffWalkingLatLngs, dropoffWalkingPolyline) {}
                                    }
                                }
                                return
                            }
                            // With one walking path the ride is drawn first and the single walk
                            // after it.
                            if (pickupWalkingLatLngs != null) {
                                map.drawGradientPolyline(mainPolyLinePoints, gradientPolyline) {
                                    animatePolyline(pickupWalkingLatLngs, pickupWalkingPolyline) {}
                                }
                            } else if (dropoffWalkingLatLngs != null) {
                                map.drawGradientPolyline(mainPolyLinePoints, gradientPolyline) {
                                    animatePolyline(dropoffWalkingLatLngs, dropoffWalkingPolyline) {}
                                }
                            } else {
                                map.drawGradientPolyline(mainPolyLinePoints, gradientPolyline)
                            }
                        }

                        override fun onCancel() {}
                    })
                }
            }

            // Each time the camera stops, its centre and zoom go into the cache for the confirm
            // screen.
            map.setOnCameraIdleListener {
                val target = map.getCameraTarget()
                routePointsCache?.currentBounds = LocationUiModel(target.latitude, target.longitude)
                val zoom = map.getCameraZoom()
                routePointsCache?.zoom = zoom
            }

            // The first toggle asks for the full overview only when there is no pickup walking
            // path, matching the bounds chosen above.
            tripIntentRelay.onNext(TripMapIntent.ToggleFullTripOverViewIntent(pickupWalkingLatLngs == null))
        }
    }

    /**
     * Opens the confirm screen with the booking data, the original trip and places, the route
     * cache and a shared-element transition; the search session id may be absent and is then
     * passed as null.
     */
    private fun openConfirmBooking(
        userDebt: UserDebtUiModel?,
        tripInfo: TripInfoUiModel,
        paymentOptions: List<PaymentOptionUiModel>,
        commuterPackageConfig: CommuterPackageConfigUiModel?,
        promotions: List<PromoCodeUiModel>?,
        fareBreakdown: FareBreakDownUiModel?,
    ) {

        val searchSessionId = intent.extras!!.getString("search_session_id")

        ConfirmBookingActivity.start(
            context = this,
            trip = trip,
            tripInfo = tripInfo,
            pickupLocation = pickUpLocation,
            dropOffLocation = dropOffLocation,
            paymentOptions = paymentOptions,
            userDebt = userDebt,
            selectedPlaceInfo = selectedPlaceInfo,
            referrer = referrer,
            bookingMethod = BookingMethod.REGULAR,
            commuterPackageConfigUiModel = commuterPackageConfig,
            promotions = promotions,
            searchSessionId = searchSessionId,
            showCrossSheet = showAround,
            fareBreakdown = fareBreakdown,
            routePoints = routePointsCache,
            options = createTransitionOptions(),
        )
    }

    /**
     * Sends an analytics event for the chosen view: the full route when true, the walk to pickup
     * when false.
     */
    private fun setFullTripOverview(fullTripOverview: Boolean) {
        EventDispatcher.onActionToggleRoute(ActionToggleRoute(if (fullTripOverview) {
            ActionToggleRoute.RouteToggle.THE_FULL_ROUTE
        } else {
            ActionToggleRoute.RouteToggle.WALKING_TO_PICKUP
        }))
    }

    /**
     * Grows the polyline from its current points to the whole list over 1500 ms at constant speed,
     * then calls onAnimationEnd so callers can chain the next line.
     */
    private fun animatePolyline(
        allPoints: List<LatLngPoint>,
        mainPolyLine: MapPolyline,
        onAnimationEnd: () -> Unit,
    ) {
        val valueAnimator = ValueAnimator.ofInt(0, 100).apply {
            duration = 1500L
            interpolator = LinearInterpolator()
            addUpdateListener { updateRoute(mainPolyLine, allPoints, it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = onAnimationEnd.invoke()
            })
        }
        valueAnimator.start()
    }

    /**
     * Appends only the points due at this step: with 50 points and an animated value of 40,
     * newSize is 50 * 40 / 100 = 20, so a line holding 12 points gets points 12 to 19; at 100 it
     * holds the whole list.
     */
    private fun updateRoute(
        mainPolyLine: MapPolyline,
        allPoints: List<LatLngPoint>,
        valueAnimator: ValueAnimator,
    ) {
        val points = mainPolyLine.points.toMutableList()
        val size = points.size
        val newSize = allPoints.size * (valueAnimator.animatedValue as Int) / 100
        // The guard keeps the line from shrinking when integer division yields no new points, for
        // example 7 * 10 / 100 = 0.
        if (size < newSize) {
            points.addAll(allPoints.subList(size, newSize))
            mainPolyLine.points = points
        }
    }

    /**
     * The next button is always a shared element; the title joins it only when visible, which
     * happens only for a late fixed trip.
     */
    private fun createTransitionOptions(): Bundle? {
        val buttonContentPair = Pair<View, String>((binding as TripDetailsBinding5).nextButton, ViewCompat.getTransitionName((binding as TripDetailsBinding5).nextButton))
        val titleViewPair = Pair<View, String>((binding as TripDetailsBinding5).titleView, ViewCompat.getTransitionName((binding as TripDetailsBinding5).titleView))

        return if ((binding as TripDetailsBinding5).titleView.isVisible()) {
            ActivityOptionsCompat.makeSceneTransitionAnimation(this, buttonContentPair, titleViewPair)
        } else {
            ActivityOptionsCompat.makeSceneTransitionAnimation(this, buttonContentPair)
        }
        .toBundle()
    }

    companion object {

        /**
         * Puts every value under the keys readIntentExtras reads; trip and searchScope are
         * required, and options carries any scene transition into startActivity.
         */
        fun start(
            context: Context,
            trip: TripUiModel,
            pickUpLocation: SelectedPlaceUiModel? = null,
            dropOffLocation: SelectedPlaceUiModel? = null,
            tripView: String? = null,
            selectedPlaceInfo: SelectedPlaceSuggestionInfoUiModel? = null,
            searchScope: SearchScope,
            searchSessionId: String? = null,
            showAround: Boolean = false,
            options: Bundle? = null,
        ) {
            val starter = Intent(context, TripMapActivity::class.java)
                .putExtra("trip", trip)
                .putExtra("pick_up_location", pickUpLocation)
                .putExtra("SELECTED_PLACE_INFO_EXTRA", selectedPlaceInfo)
                .putExtra("drop_off_location", dropOffLocation)
                .putExtra("trip_view", tripView)
                .putExtra("search_session_id", searchSessionId)
                .putExtra("referrer", searchScope)
                .putExtra("show_around", showAround)
            context.startActivity(starter, options)
        }
    }
}
