/*
 * Shows a travel trip on an embedded map. The fragment arguments supply the trip, places and map
 * configs, which go to the view model as a render intent, and the resulting route data comes back
 * through renderViewState. applyMapData then places station, origin and destination markers, shows
 * info windows as markers carrying bitmaps of inflated label views, computes overview and zoomed
 * camera bounds, and draws the route polylines as a chain of animations. The zoom button emits an
 * intent, and the state it produces calls toggleFullTripOverview, which moves the camera to one of
 * the two stored bounds. setupMap must run before any render data arrives, because applyMapData
 * writes into the lateinit label views it creates.
 */
package booking.tripmap

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.ext.*
import app.analytics.events.ActionToggleRoute
import app.dispatch.EventDispatcher
import app.geo.GradientPolyline
import app.geo.LatLngPoint
import app.geo.MapLatLngBounds
import app.geo.MapMarkerOptions
import app.geo.MapPolylineOptions
import app.map.MapController
import bounds.LatLngBoundsBuilderFactory as BoundsBuilderFactory
import app.map.marker.LatLngInterpolator
import app.map.marker.MapMarker
import app.map.marker.MarkerAnimator
import app.maps.polyline.MapPolyline
import app.resources.R
import app.state.BaseViewModel2
import app.ui.binding.FrameImageButtonBinding
import app.ui.binding.IconTextBinding2
import app.ui.binding.TwoTextBinding
import biometric.DateFormatter
import biometric.DrawableBitmapConverter
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.galvito.customer.common.maps.MapFragment
import app.ui.model.DateTimeUiModel
import app.ui.model.MapsDataUiModel
import app.ui.model.TravelData
import app.ui.model.TripUiModel as TripRouteUiModel
import app.ui.model.Trip as TripUiModel
import app.place.SelectedPlaceUiModel
import io.galvito.presentation.features.booking.confirm.travel.TripMapComponentIntent
import app.booking6.TripMapComponentViewState
import app.booking6.TripMapViewModel
import travel.map.TravelTripMapConfigsUiModel

class TripMapFragment :
    MviFragment<FrameImageButtonBinding, TripMapComponentIntent, TripMapComponentViewState>() {

  /**
   * Read from the arguments on every access and never cached; a missing or differently typed value
   * throws from the cast.
   */
  private val trip: TripUiModel.TravelTrip
    get() = requireArguments().getParcelable<Parcelable>(TRIP) as TripUiModel.TravelTrip

  private val pickUpLocation: SelectedPlaceUiModel
    get() = requireArguments().getParcelable<Parcelable>(PICK_UP_LOCATION) as SelectedPlaceUiModel

  private val dropOffLocation: SelectedPlaceUiModel
    get() = requireArguments().getParcelable<Parcelable>(DROP_OFF_LOCATION) as SelectedPlaceUiModel

  /**
   * Unlike the other arguments, a missing value here fails with an explicit IllegalStateException.
   */
  private val mapConfigs: TravelTripMapConfigsUiModel
    get() = requireArguments().getParcelable(MAP_CONFIGS_EXTRA)
        ?: throw IllegalStateException("Map configs must be provided")

  /**
   * May be null, since newInstance stores null unless a route is passed; it is forwarded unchanged
   * in the render intent.
   */
  private val tripRoute: TripRouteUiModel?
    get() = requireArguments().getParcelable(TRIP_ROUTE_EXTRA)

  /**
   * Label views created in setupMap; applyMapData fills their text and captures them as marker
   * bitmaps, so they must be initialised before it runs.
   */
  private lateinit var originToPickUpLocationInfoWindow: TextView
  private lateinit var dropOffToDestinationInfoWindow: TextView
  private lateinit var pickUpStationInfoWindow: TwoTextBinding
  private lateinit var dropOffStationInfoWindow: TwoTextBinding
  /**
   * Record whether shiftInfoWindowsIntoView moved each info window to the left of its anchor;
   * updateInfoWindowPositions reads them to apply the same offset.
   */
  private var pickUpInfoWindowFlipped = false
  private var originInfoWindowFlipped = false

  /**
   * Looked up on each access; the layout must hold a MapFragment with this id or the cast throws.
   */
  private val mapFragment get() = (childFragmentManager.findFragmentById(R.id.tripMapFragment) as MapFragment)

  /**
   * Last route data rendered; toggleFullTripOverview writes the overview flag back into it, and it
   * stays null until the first render state arrives.
   */
  private var mapData: MapsDataUiModel? = null

  // Camera bounds for the zoomed view and for the full trip overview.
  private var zoomedRoute: MapLatLngBounds? = null
  private var tripOverviewRoute: MapLatLngBounds? = null

  /**
   * Shortcuts into the trip argument; each access goes back through the arguments bundle.
   */
  private val pickUpStop: DateTimeUiModel get() = trip.pickupTime
  private val dropOffStop: DateTimeUiModel get() = trip.dropOffTime
  private val originLocation: TravelData get() = trip.pickupStation.travelDataUiModel
  private val destinationLocation: TravelData get() = trip.dropoffStation.travelDataUiModel

  /**
   * Relays feeding intents(); pushRenderTripMap emits on the render relay.
   */
  private val renderTripMapRelay: PublishRelay<TripMapComponentIntent.RenderTripMap> =
      PublishRelay.create()
  private val fullTripOverviewToggleRelay: PublishRelay<TripMapComponentIntent.ToggleFullTripOverViewIntent> =
      PublishRelay.create()

  lateinit var viewModel: TripMapViewModel
  lateinit var dateTimeFormatter: DateFormatter

  /**
   * Takes the most recent render state cached under its class and returns its route, or null when
   * that state holds no data.
   */
  val renderedRoute: TripRouteUiModel?
    get() {
      val renderState = latestViewState[TripMapComponentViewState.TripMapRenderViewState::class.java]
          as TripMapComponentViewState.TripMapRenderViewState
      return renderState.data?.routeUiModel
    }

  /**
   * Inflated without attaching to the root; the view only serves as the source of a captured
   * marker bitmap.
   */
  private fun createTextInfoWindow(): TextView {
    val layout = IconTextBinding2.inflate(layoutInflater, binding.root, false)
    return layout.textView
  }

  private fun createStationInfoWindow(): TwoTextBinding {
    return TwoTextBinding.inflate(layoutInflater, binding.root, false)
  }

  /**
   * Grows the polyline toward allPoints in proportion to the animated value 0..100, using integer
   * division. For 250 points at value 40, 250*40/100 = 100, so a line holding 60 points gets
   * points 60..99 appended. The line never shrinks, and skipped frames are caught up because
   * appending always starts at the current size.
   */
  private fun animatePolyLineStep(
    mainPolyLine: MapPolyline,
    allPoints: List<LatLngPoint>,
    valueAnimator: ValueAnimator
  ) {
    val greyPoints = mainPolyLine.points.toMutableList()
    val size = greyPoints.size
    // The value never exceeds 100, so the end index never exceeds allPoints.size and subList stays
    // in range.
    val nextPosition = allPoints.size * (valueAnimator.animatedValue as Int)
    val percent = nextPosition / 100
    if (size < percent) {
      greyPoints.addAll(allPoints.subList(size, percent))
      mainPolyLine.points = greyPoints
    }
  }

  /**
   * Reveals allPoints on mainPolyLine, then calls onAnimationEnd, which lets callers chain several
   * drawings in sequence.
   */
  private fun runPolyLineAnimation(
    allPoints: List<LatLngPoint>,
    mainPolyLine: MapPolyline,
    onAnimationEnd: () -> Unit
  ) {
    ValueAnimator.ofInt(0, 100).apply {
      // A 10 ms run makes the reveal nearly immediate; reaching the end value 100 appends the
      // whole list.
      duration = 10
      interpolator = LinearInterpolator()
      addUpdateListener {
        animatePolyLineStep(mainPolyLine, allPoints, it)
      }
      addListener(AnimationEndListener(onAnimationEnd))
    }.start()
  }

  /**
   * For each of the two info-window markers, checks whether its bitmap would cross a screen edge.
   * If so, animates it over 350 ms to the other side of its anchor and records the side in the
   * matching flipped flag.
   */
  private fun shiftInfoWindowsIntoView(
      map: MapController,
      originLocationMarker: MapMarker,
      originLocationInfoWindowMarker: MapMarker,
      pickUpStationMarker: MapMarker,
      pickUpStationInfoWindowMarker: MapMarker,
      pickUpStationInfoWindow: View,
      originToPickUpLocationInfoWindow: View
  ) {
    val firstInfoWindowPosition = map.toScreenLocation(pickUpStationMarker.position)
    val firstInfoWindowScreenLocation =
      map.toScreenLocation(pickUpStationInfoWindowMarker.position)

    // The anchor is inside the right edge, but the window, treated as extending right from x,
    // overflows it. Example: map width 1080, anchor x 900 and window width 300 give 1200 > 1080,
    // so the window moves to x 610 and its right edge ends 10 px past the anchor.
    if (firstInfoWindowPosition.x < mapFragment.requireView().width && (firstInfoWindowScreenLocation.x + pickUpStationInfoWindow.width) > mapFragment.requireView().width) {
      val pos = Point(firstInfoWindowPosition.x - (pickUpStationInfoWindow.width - 10), firstInfoWindowScreenLocation.y)
      MarkerAnimator.animateMarkerTo(pickUpStationInfoWindowMarker, map.fromScreenLocation(pos), 0F, LatLngInterpolator.SphericalLatLngInterpolator(), 350)
      pickUpInfoWindowFlipped = true
    } else if (firstInfoWindowPosition.x > 0 && (firstInfoWindowScreenLocation.x - pickUpStationInfoWindow.width) < 0) {
      val pos = Point(firstInfoWindowPosition.x, firstInfoWindowScreenLocation.y)
      MarkerAnimator.animateMarkerTo(pickUpStationInfoWindowMarker, map.fromScreenLocation(pos), 0F, LatLngInterpolator.SphericalLatLngInterpolator(), 350)
      pickUpInfoWindowFlipped = false
    }

    val secondInfoWindowPosition = map.toScreenLocation(originLocationMarker.position)
    val secondInfoWindowScreenLocation =
      map.toScreenLocation(originLocationInfoWindowMarker.position)

    // Same check for the origin info window, tracked by originInfoWindowFlipped.
    if (secondInfoWindowPosition.x < mapFragment.requireView().width && (secondInfoWindowScreenLocation.x + originToPickUpLocationInfoWindow.width) > mapFragment.requireView().width) {
      val pos = Point(secondInfoWindowPosition.x - (originToPickUpLocationInfoWindow.width - 10), secondInfoWindowScreenLocation.y)
      MarkerAnimator.animateMarkerTo(originLocationInfoWindowMarker, map.fromScreenLocation(pos), 0F, LatLngInterpolator.SphericalLatLngInterpolator(), 350)
      originInfoWindowFlipped = true
    } else if (secondInfoWindowPosition.x > 0 && (secondInfoWindowScreenLocation.x - originToPickUpLocationInfoWindow.width) < 0) {
      val pos = Point(secondInfoWindowPosition.x, secondInfoWindowScreenLocation.y)
      MarkerAnimator.animateMarkerTo(originLocationInfoWindowMarker, map.fromScreenLocation(pos), 0F, LatLngInterpolator.SphericalLatLngInterpolator(), 350)
      originInfoWindowFlipped = false
    }
  }

  /**
   * Runs only when all four nullable arguments are present. Works in screen coordinates: moves
   * pickUpStationInfoWindowMarker to the position of originLocationInfoWindowMarker, shifted left
   * by the origin window width when originInfoWindowFlipped. Moves pickUpStationMarker to
   * originLocationMarker, shifted left by the pick-up window width when pickUpInfoWindowFlipped.
   * Both results are converted back to map positions.
   */
  private fun updateInfoWindowPositions(
      map: MapController,
      originLocationMarker: MapMarker,
      originLocationInfoWindowMarker: MapMarker,
      pickUpStationMarker: MapMarker?,
      pickUpStationInfoWindowMarker: MapMarker?,
      pickUpStationInfoWindow: View?,
      originToPickUpLocationInfoWindow: View?
  ) {
    if (pickUpStationMarker != null && pickUpStationInfoWindow != null && pickUpStationInfoWindowMarker != null && originToPickUpLocationInfoWindow != null) {
      val secondInfoWindowScreenLocation =
        map.toScreenLocation(originLocationInfoWindowMarker.position)
      val secondInfoWindowAnchor =
        map.toScreenLocation(originLocationMarker.position)
      val firstInfoWindowScreenLocation =
        map.toScreenLocation(pickUpStationInfoWindowMarker.position)
      val firstInfoWindowAnchor =
        map.toScreenLocation(pickUpStationMarker.position)

      // Mutates the Point objects returned by toScreenLocation; they are converted back to map
      // positions at the end.
      firstInfoWindowScreenLocation.x =
        (if (originInfoWindowFlipped) {
          secondInfoWindowScreenLocation.x - originToPickUpLocationInfoWindow.width
        } else {
          secondInfoWindowScreenLocation.x
        })
      firstInfoWindowScreenLocation.y = secondInfoWindowScreenLocation.y

      firstInfoWindowAnchor.x = (if (pickUpInfoWindowFlipped) {
        secondInfoWindowAnchor.x - pickUpStationInfoWindow.width
      } else {
        secondInfoWindowAnchor.x
      })

      firstInfoWindowAnchor.y = secondInfoWindowAnchor.y

      pickUpStationMarker.position =
        map.fromScreenLocation(firstInfoWindowAnchor)
      pickUpStationInfoWindowMarker.position = map.fromScreenLocation(
        firstInfoWindowScreenLocation
      )
    }
  }

  /**
   * Expects outboundRoute and returnRoute to be non-null, and these with route to be non-empty;
   * otherwise the !! and first/last calls throw. Returns early when the fragment has no context.
   */
  private fun applyMapData(map: MapController, mapDataModel: MapsDataUiModel) {
    val context = context ?: return
    // Restores the toggle button selection from a previously stored overview flag, if there is
    // one.
    mapDataModel.fullTripOverView?.let { binding.zoomToggleBtn.isSelected = it }
    // Either builder may be null; the matching bounds then stay unset and the toggle cannot move
    // the camera to them.
    val tripBoundsBuilder = BoundsBuilderFactory.create(context)
    val zoomBoundsBuilder = BoundsBuilderFactory.create(context)

    val returnRoute = mapDataModel.returnRoute!!.route
    val outboundRoute = mapDataModel.outboundRoute!!.route

    originToPickUpLocationInfoWindow.text = getString(R.string.trip_map_origin_to_pick_up_duration, originLocation.durationDisplayText)
    dropOffToDestinationInfoWindow.text = getString(R.string.trip_map_drop_off_to_destination_duration, destinationLocation.durationDisplayText)

    pickUpStationInfoWindow.firstTextView.text = getString(R.string.trip_map_pick_up_station_label)
    var startTime = dateTimeFormatter.formatTimeOf(pickUpStop).toArabicDigits()
    // When pick-up and drop-off fall on different dates, each label gets a day-and-month line
    // above its time, so an overnight trip shows a date on both.
    if (!pickUpStop.isSameDateAs(dropOffStop)) {
      startTime = "${pickUpStop.dayMonthName}\n$startTime"
    }

    pickUpStationInfoWindow.secondTextView.text = startTime

    dropOffStationInfoWindow.firstTextView.text = getString(R.string.trip_map_drop_off_station_label)
    var endTime = dateTimeFormatter.formatTimeOf(dropOffStop).toArabicDigits()

    if (!pickUpStop.isSameDateAs(dropOffStop)) {
      endTime = "${dropOffStop.dayMonthName}\n$endTime"
    }

    dropOffStationInfoWindow.secondTextView.text = endTime

    // Three point lists: the outbound route, the return route and the shuttle route between the
    // stations.
    val greyRoute = outboundRoute.map { it.mapTo<LatLngPoint>() }
    val mainRoute = returnRoute.map { it.mapTo<LatLngPoint>() }
    val shuttleRoute = mapDataModel.route.map { it.mapTo<LatLngPoint>() }
    // Station markers sit at the first and last shuttle route points.
    val startStationLoc = mapDataModel.route.first().mapTo<LatLngPoint>()
    val endStationLoc = mapDataModel.route.last().mapTo<LatLngPoint>()

    // Clicking any marker shows its info window.
    map.setMarkerClickListener(ShowInfoWindowMarker)

    // Add the first station marker
    val stationIcon = DrawableBitmapConverter.drawableToBitmap(context, R.drawable.ic_map_marker)
    val firstStationMarkerOption: MapMarkerOptions =
        MapMarkerOptions(startStationLoc.lat, startStationLoc.lng, stationIcon)
    val firstStationMarker =
        map.addMarker(firstStationMarkerOption)

    // Each info window is a separate marker at the same point, carrying a bitmap captured from the
    // label view.
    val pickupIcon = map.captureView(pickUpStationInfoWindow.root)
    val firstStationInfoWindow: MapMarkerOptions =
        MapMarkerOptions(startStationLoc.lat, startStationLoc.lng, pickupIcon, 0.0F, 0.0F)
    val firstStationInfoMarker =
        map.addMarker(firstStationInfoWindow)
    // Overview bounds collect the two stations, the origin and the destination.
    tripBoundsBuilder?.include(firstStationMarker.position)

    // Add the second station marker
    val stationIcon2 = DrawableBitmapConverter.drawableToBitmap(context, R.drawable.ic_pin_redish)
    val secondStationMarkerOption: MapMarkerOptions =
        MapMarkerOptions(endStationLoc.lat, endStationLoc.lng, stationIcon2)
    val secondStationMarker =
        map.addMarker(secondStationMarkerOption)

    val dropOffIcon = map.captureView(dropOffStationInfoWindow.root)
    val secondStationInfoWindow: MapMarkerOptions =
        MapMarkerOptions(endStationLoc.lat, endStationLoc.lng, dropOffIcon, 0.0F, 0.0F)
    map.addMarker(secondStationInfoWindow)
    tripBoundsBuilder?.include(secondStationMarker.position)

    // Add origin location marker with its information window.
    val firsOriginMarkerLocUiModel = outboundRoute.first()
    val firsOriginMarkerLocLatLng = firsOriginMarkerLocUiModel.mapTo<LatLngPoint>()
    val originMarkerLocLatlng =
        LatLngPoint(
            firsOriginMarkerLocLatLng.lat,
            firsOriginMarkerLocLatLng.lng
        )

    val mapIcon = DrawableBitmapConverter.drawableToBitmap(context, R.drawable.ic_map)
    val originLocIcon: MapMarkerOptions =
        MapMarkerOptions(originMarkerLocLatlng.lat, originMarkerLocLatlng.lng, mapIcon)
    val originLocationMarker =
        map.addMarker(originLocIcon)
    val to = map.captureView(originToPickUpLocationInfoWindow)
    val secondInfoWindowMarkerOptions: MapMarkerOptions =
        MapMarkerOptions(originMarkerLocLatlng.lat, originMarkerLocLatlng.lng, to, 0.0F, 0.0F)
    val secondInfoWindowMarker =
        map.addMarker(secondInfoWindowMarkerOptions)
    tripBoundsBuilder?.include(originLocationMarker.position)

    // Add destination location marker with its information window.
    val lastReturnMarkerLocUiModel = returnRoute.last()

    val lastReturnMarkerLocLatLng = lastReturnMarkerLocUiModel.mapTo<LatLngPoint>()
    val lastReturnLatLng =
        LatLngPoint(
            lastReturnMarkerLocLatLng.lat,
            lastReturnMarkerLocLatLng.lng
        )

    val mapIcon2 = DrawableBitmapConverter.drawableToBitmap(context, R.drawable.ic_map)
    val destinationLocationIcon: MapMarkerOptions =
        MapMarkerOptions(lastReturnLatLng.lat, lastReturnLatLng.lng, mapIcon2)
    val destinationLocationMarker =
        map.addMarker(destinationLocationIcon)
    val to1 = map.captureView(dropOffToDestinationInfoWindow)
    val destinationInfoWindowMarkerOptions: MapMarkerOptions =
        MapMarkerOptions(lastReturnLatLng.lat, lastReturnLatLng.lng, to1, 0.0F, 0.0F)
    map.addMarker(destinationInfoWindowMarkerOptions)
    tripBoundsBuilder?.include(destinationLocationMarker.position)
    // Stays null if the builder was null.
    tripOverviewRoute = tripBoundsBuilder?.build()

    // Zoomed bounds cover both ends of the outbound route and the pick-up station with its
    // info-window marker.
    val zoomRoute = mapDataModel.outboundRoute!!.route
    if (zoomBoundsBuilder != null) {
      zoomBoundsBuilder.include(zoomRoute.first().mapTo<LatLngPoint>())
      zoomBoundsBuilder.include(zoomRoute.last().mapTo<LatLngPoint>())
      zoomBoundsBuilder.include(startStationLoc)
      zoomBoundsBuilder.include(firstStationMarker.position)
      zoomBoundsBuilder.include(firstStationInfoMarker.position)
      zoomedRoute = zoomBoundsBuilder.build()
    }

    val traveledRouteOptions = MapPolylineOptions(width = 10f)
    val remainingRouteOptions = MapPolylineOptions(color = ContextCompat.getColor(context, R.color.grey_water), width = 10f)
    val remainingRoute = map.addPolyline(remainingRouteOptions)
    val traveledRoute = map.addPolyline(remainingRouteOptions)

    val startPoint = ContextCompat.getColor(context, R.color.white)
    val endPoint = ContextCompat.getColor(context, R.color.carpool_blue_color)
    // Receives traveledRouteOptions and shades the shuttle route from white to the blue color.
    val gradientPolyline =
        GradientPolyline(
            polylineOptions = traveledRouteOptions,
            startColor = startPoint,
            endColor = endPoint,
            job = job
        )

    // Centres the camera only when both a stored center and a zoom level exist.
    mapDataModel.currentBounds?.let {
      mapDataModel.zoom?.let { zoom ->
        val center = it.mapTo<LatLngPoint>()
        map.focusOn(latLngPoint = center, zoom = zoom)
      }
    }

    // Drawing order: the outbound route into remainingRoute, then the gradient shuttle route
    // (animated if configured), then the return route into traveledRoute once the shuttle line
    // finishes.
    runPolyLineAnimation(greyRoute, remainingRoute) {
      map.drawGradientPolyline(shuttleRoute, gradientPolyline, mapConfigs.isRouteDrawingAnimationEnabled) {
        runPolyLineAnimation(mainRoute, traveledRoute) { }
      }
    }

    // The edge checks need real screen positions and view widths, so they wait for the map layout.
    map.onLayoutReady {
      shiftInfoWindowsIntoView(
        map,
        originLocationMarker,
        secondInfoWindowMarker,
        firstStationMarker,
        firstStationInfoMarker,
        pickUpStationInfoWindow.root,
        originToPickUpLocationInfoWindow
      )
    }

    // Once the camera settles, markers are repositioned through updateInfoWindowPositions with the
    // positional arguments below.
    map.onMapSettled {
      updateInfoWindowPositions(
        map,
        firstStationMarker,
        originLocationMarker,
        firstStationInfoMarker,
        secondInfoWindowMarker,
        pickUpStationInfoWindow.root,
        originToPickUpLocationInfoWindow
      )
    }
  }

  /**
   * Returns true for every clicked marker after showing its info window.
   */
  private object ShowInfoWindowMarker : (MapMarker) -> Boolean {
    override fun invoke(marker: MapMarker): Boolean {
      marker.showInfoWindow()
      return true
    }
  }

  /**
   * Stores the choice in mapData, syncs the button selection, and moves the camera to the overview
   * bounds or the zoomed bounds. Nothing moves before applyMapData has built the bounds.
   */
  private fun toggleFullTripOverview(isToggled: Boolean) {
    mapData?.fullTripOverView = isToggled

    val cameraBounds: MapLatLngBounds? = if (isToggled) {
      binding.zoomToggleBtn.isSelected = true
      tripOverviewRoute
    } else {
      binding.zoomToggleBtn.isSelected = false
      zoomedRoute
    }

    cameraBounds?.let { bounds ->
      // Update camera bounds.
      mapFragment.whenMapReady { map ->
        val cameraPadding = if (isToggled) 0 else 100
        // The configs decide between an animated camera move and an instant one.
        if (mapConfigs.isCameraAnimationEnabled) {
          map.animateCameraToBounds(bounds, cameraPadding)
        } else {
          map.moveCamera(bounds, cameraPadding)
        }
      }
    }
  }

  private fun setZoomButtonVisibility(isVisible: Boolean) {
    binding.zoomToggleBtn.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  /**
   * The shimmer is shown only while loading and removed from layout otherwise.
   */
  private fun setLoadingState(isLoading: Boolean) {
    if (isLoading) binding.shimmerView.visible() else binding.shimmerView.gone()
  }

  /**
   * Merges the render relay, the toggle relay and button clicks into one intent stream for the
   * view model.
   */
  override fun intents(): Observable<TripMapComponentIntent> {
    val fullTripOverviewToggleStream = binding.zoomToggleBtn.clicks().map {
      // Logs before emitting. A selected button (overview shown) reports WALKING_TO_PICKUP,
      // otherwise THE_FULL_ROUTE, which names the view being switched to.
      EventDispatcher.onActionToggleRoute(ActionToggleRoute(if (binding.zoomToggleBtn.isSelected) ActionToggleRoute.RouteToggle.WALKING_TO_PICKUP else ActionToggleRoute.RouteToggle.THE_FULL_ROUTE))
      TripMapComponentIntent.ToggleFullTripOverViewIntent
    }

    return Observable.merge(renderTripMapRelay, fullTripOverviewToggleRelay, fullTripOverviewToggleStream)
  }

  /**
   * Builds the render intent from the arguments: trip id and type, both places, both travel modes,
   * both station ids, the configs and the optional route.
   */
  private fun pushRenderTripMap() {
    renderTripMapRelay.accept(
        TripMapComponentIntent.RenderTripMap(
            trip.id,
            trip.type,
            pickUpLocation,
            dropOffLocation,
            originLocation.mode,
            destinationLocation.mode,
            trip.pickupStation.id,
            trip.dropoffStation.id,
            mapConfigs,
            tripRoute
        )
    )
  }

  /**
   * Creates the four label views and, once the map is ready, pads it by 20 dp on the left, right
   * and bottom, with no top padding.
   */
  private fun setupMap() {
    originToPickUpLocationInfoWindow = createTextInfoWindow()
    dropOffToDestinationInfoWindow = createTextInfoWindow()

    pickUpStationInfoWindow = createStationInfoWindow()
    dropOffStationInfoWindow = createStationInfoWindow()

    mapFragment.whenMapReady { map ->
      with(binding.root) {
        val horizontalAndBottomPadding = dpToPx(20).toInt()
        map.setPadding(
          horizontalAndBottomPadding,
          0,
          horizontalAndBottomPadding,
          horizontalAndBottomPadding
        )
      }
    }
  }

  /**
   * setupMap runs before the render intent so the lateinit label views exist when the result
   * reaches applyMapData.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    setupMap()
    pushRenderTripMap()
  }

  /**
   * Handles overview toggles and the render result, each consumed through its own state.
   */
  override fun renderViewState(viewState: TripMapComponentViewState) {
    val fullTripOverViewState = viewState.fullTripOverview

    val tripMapRender = viewState.tripMapRender
    fullTripOverViewState.consume {
      onData {
        toggleFullTripOverview(it.fullTripOverview)
      }
    }

    tripMapRender.consume {
      // While way points load, the toggle is hidden; the shimmer follows the loading flag only if
      // configured.
      onEvent {
        binding.zoomToggleBtn.invisible()
        if (mapConfigs.shimmerWhileLoadingWayPoints) {
          setLoadingState(it)
        }
      }

      onData {
        // Copies the route, outbound, return and bounds from the rendered route model;
        // applyMapData relies on the outbound and return routes being present.
        mapData = it.routeUiModel.run { MapsDataUiModel(route, outboundRoute, returnRoute, bounds) }
        mapFragment.whenMapReady { map ->
          applyMapData(map, mapData!!)
          val mapConfig = it.mapConfigsUiModel
          // Visibility and the initial overview mode come from the render data's configs and are
          // applied after the markers and bounds exist.
          setZoomButtonVisibility(mapConfig.isToggleShown)
          toggleFullTripOverview(mapConfig.isFullTripOverview)
        }
      }

      // Falls back to a generic retry message when no error text is given.
      onError { error ->
        showToast(error ?: getString(R.string.global_genericErrorWithRetry))
      }
    }
  }

  override fun getPresenter(): BaseViewModel2 {
    return viewModel
  }

  override fun createBinding(): ViewBinding {
    return FrameImageButtonBinding.inflate(layoutInflater)
  }

  /**
   * Adapter so that only the end callback is needed; Android also calls onAnimationEnd after a
   * cancel.
   */
  private class AnimationEndListener(private val onAnimationEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
      onAnimationEnd.invoke()
    }
  }

  companion object {
    private const val TRIP = "TRIP"
    private const val PICK_UP_LOCATION = "PICK_UP_LOCATION"
    private const val DROP_OFF_LOCATION = "DROP_OFF_LOCATION"
    private const val MAP_CONFIGS_EXTRA = "MAP_CONFIGS_EXTRA"
    private const val TRIP_ROUTE_EXTRA = "TRIP_ROUTE_EXTRA"

    /**
     * Stores every input as a parcelable under the keys above; the route defaults to null.
     */
    fun newInstance(
        trip: TripUiModel.TravelTrip,
        pickUpLocation: SelectedPlaceUiModel,
        dropOffLocation: SelectedPlaceUiModel,
        mapConfigs: TravelTripMapConfigsUiModel,
        riderTripRouteUiModel: TripRouteUiModel? = null
    ) = TripMapFragment().apply {
      arguments = Bundle().apply {
        putParcelable(TRIP, trip)
        putParcelable(PICK_UP_LOCATION, pickUpLocation)
        putParcelable(DROP_OFF_LOCATION, dropOffLocation)
        putParcelable(MAP_CONFIGS_EXTRA, mapConfigs)
        putParcelable(TRIP_ROUTE_EXTRA, riderTripRouteUiModel)
      }
    }
  }
}
