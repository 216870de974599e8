/*
 * Lets the user pick a pickup or drop-off point by panning a map under a fixed pin. While the
 * camera moves, the pin grows, the confirm button is disabled and the host gets a loading
 * placeholder for the point under the pin's tip. When the camera stops, a reverse geocode runs on
 * the IO dispatcher, and its place is shown on the main thread and re-enables the button. A tap
 * reports analytics, notifies the listener and emits a SelectPlace intent built from the last
 * resolved place; rendered success states go back to the host through LocationListener.
 */
package app.injection5

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import app.analytics.events.ActionChooseLocationEvent
import app.analytics.events.ActionConfirmLocationOnMap
import app.analytics.events.StationType
import app.animation.InterpolatorHolder
import app.autocomplete.processor.PickupDropoffType
import app.dispatch.EventDispatcher
import app.ext.disable
import app.ext.enable
import app.ext.gone
import app.ext.hideKeyboard
import app.ext.visible
import app.ext.dp
import app.geo.LatLngPoint
import app.geo.MapLatLngBounds
import app.logging.LogManager
import app.map.MapController
import app.place.AutoCompleteUiModel
import app.resources.R
import app.selectplace.SelectPlaceViewModel
import app.selectplace.SelectPlaceViewState
import app.state.BaseViewModel2
import app.ui.binding.ActionPanelBinding
import app.ui.model.BoundsUiModel
import app.ui.model.LocationUiModel
import travel.labels.MapMappers
import geocoding.GeocoderFactory
import geocoding.LocationAddress
import geocoding.LocationGeocoder
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import io.galvito.customer.common.maps.MapFragment
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import io.galvito.presentation.features.booking.autocomplete.locationonmap.LocationOnMapIntent
import io.galvito.presentation.features.booking.autocomplete.locationonmap.LocationOnMapIntent.SelectPlace
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationOnMapFragment :
    HiltBaseFragment<ActionPanelBinding, LocationOnMapIntent, SelectPlaceViewState>() {
    @Inject
    lateinit var viewModel: SelectPlaceViewModel

    /**
     * Assigned in onAttach; every call goes through ?. so it is a no-op while null.
     */
    private var listener: LocationListener? = null

    /**
     * Parent of every geocode coroutine; as a SupervisorJob, one failed lookup does not cancel it,
     * and onDestroyView cancels only its children so later lookups can still launch.
     */
    private val geocodeJob: CompletableJob = SupervisorJob()

    /**
     * The latest lookup, kept so the next camera idle can cancel it before starting a new one.
     */
    private var reverseGeocodeJob: Job? = null

    /**
     * Assigned only in showSelectedPlace, the same step that enables the action button that reads
     * it.
     */
    private lateinit var lastSelectedPlace: AutoCompleteUiModel

    /**
     * Created on the first getGeocoder call, which runs inside the IO coroutine; the factory may
     * yield null, which launchReverseGeocode handles.
     */
    private val geocoder: Lazy<LocationGeocoder?> = lazy {
        GeocoderFactory.create(requireContext())
    }

    /**
     * Pickup until showLocationOnMap replaces it; it picks the button texts and is passed with
     * every place sent to the listener.
     */
    private var locationType = PickupDropoffType.PICKUP

    /**
     * Runs over 100 ms; the callers use 1.3 while the camera moves and 1 when it settles.
     */
    private fun scaleMapPin(scale: Float) {
        binding.iconView.animate().scaleY(scale).scaleX(scale).setDuration(100L)
            .setInterpolator(InterpolatorHolder.INSTANCE.interpolator).start()
    }

    /**
     * Replaced in onCreate by the argument from newInstance and passed unchanged to onSelectPlace.
     */
    private var selectedIndex: Int = -1

    private fun createSelectPlaceArgs(): SelectPlace.Metadata {
        return SelectPlace.Metadata(field = locationType)
    }

    /**
     * locationType is the value captured when the lookup was launched, not necessarily the current
     * field.
     */
    private fun showSelectedPlace(
        autoCompleteModel: AutoCompleteUiModel,
        locationType: PickupDropoffType
    ) {
        lastSelectedPlace = autoCompleteModel
        binding.actionButton.enable()
        listener?.showAutoCompleteModel(autoCompleteModel, locationType)
    }

    // Falls back to an unnamed place when there is no geocoder or no address was found
    private fun launchReverseGeocode(
        lat: Double,
        lng: Double,
        locationType: PickupDropoffType
    ) = launch(context = Dispatchers.IO + geocodeJob) {
        // If the fragment is detached, context is null and the coroutine ends without showing
        // anything.
        val address = getGeocoder()?.reverseGeocode(lat, lng)
            ?: LocationAddress(context?.getString(R.string.global_unnamedPlace) ?: return@launch)
        // Back on the main thread because showSelectedPlace touches views and the listener.
        withContext(Dispatchers.Main) {
            LogManager.log("MAPS_UPDATES:::1111   fetch address")
            // Tagged Map, unlike the SearchSuggestion placeholder sent while the camera moves.
            val autoCompleteModel = AutoCompleteUiModel(
                title = address.address,
                location = LocationUiModel(
                    lat = lat,
                    lng = lng
                ),
                type = AutoCompleteUiModel.SuggestionType.COORDINATES,
                tag = AutoCompleteUiModel.SuggestionTag.Map
            )
            showSelectedPlace(autoCompleteModel, locationType)
        }
    }

    /**
     * Uses the bottom centre of the pin, its tip; with left 100, width 40 and bottom 300 the
     * screen point is (120, 300).
     */
    private fun getCenterLatLng(map: MapController): LatLngPoint {
        return with(binding.iconView) {
            val centerPoint = map.fromScreenLocation(Point(left + width / 2, bottom))
            centerPoint
        }
    }

    private fun getGeocoder(): LocationGeocoder? {
        return geocoder.value
    }

    /**
     * Per click: analytics first, then the listener, then the intent handed to the view model, all
     * with the same place and type.
     */
    private fun buildSelectPlaceResult(): SelectPlace {
        reportSelection()
        val args = createSelectPlaceArgs()
        listener?.onSelectPlace(
            source = ActionChooseLocationEvent.LocationSource.MAP,
            place = lastSelectedPlace,
            locationType = locationType,
            selectedIndex = selectedIndex
        )
        return SelectPlace(
            selectedPlace = lastSelectedPlace,
            locationType = locationType,
            metadata = args
        )
    }

    /**
     * Latitude and longitude are sent as null when the place has no location.
     */
    private fun reportSelection() {
        EventDispatcher.onActionConfirmLocationOnMap(
            ActionConfirmLocationOnMap(
                locationType = when (locationType) {
                    PickupDropoffType.PICKUP -> StationType.PICKUP
                    PickupDropoffType.DROPOFF -> StationType.DROPOFF
                },
                locationLat = lastSelectedPlace.location?.lat,
                locationLng = lastSelectedPlace.location?.lng
            )
        )
    }

    /**
     * The parameters default to null, so the first call from onActivityCreated leaves the camera
     * where it is. The button stays disabled until a lookup finishes. Exceptions while enabling
     * the my-location layer or setting up the map are dropped.
     */
    private fun showMapFragment(bounds: BoundsUiModel? = null, currentLocation: LocationUiModel? = null) {
        binding.actionButton.disable()
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as MapFragment

        mapFragment.whenMapReady {
            val safeMap = it
            try {
                safeMap.whenMapReady {
                    try {
                        safeMap.setMyLocationEnabled(true)
                    } catch (e: Exception) {
                    }
                    moveCameraTo(currentLocation, bounds, safeMap, 4.dp)
                    // The listeners touch the binding, so they are attached only while the
                    // fragment is still added.
                    if (isAdded) {
                        LogManager.log("MAPS_UPDATES:::1111   isFragAdded")
                        setupCameraMove(safeMap)
                        setupCameraIdle(safeMap)
                    } else {
                        LogManager.log("MAPS_UPDATES:::1111   isFrag not added")
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * A current location wins and centres at zoom 15; otherwise bounds are fitted with zoom as
     * padding, 4 dp; with neither, the camera is not moved.
     */
    private fun moveCameraTo(
        currentLocation: LocationUiModel?,
        bounds: BoundsUiModel?,
        map: MapController,
        zoom: Int
    ) {
        if (currentLocation != null) {
            map.moveCamera(
                target = LatLngPoint(
                    latitude = currentLocation.lat,
                    longitude = currentLocation.lng
                ), 15f
            )
        } else {
            if (bounds != null) {
                map.moveCamera(
                    bounds = MapMappers.pointRangeMapper.map(
                        bounds
                    ) as MapLatLngBounds, padding = zoom
                )
            }
        }
    }

    /**
     * Each idle shrinks the pin back, cancels any running lookup and starts one for the new
     * centre, so only the latest position should reach showSelectedPlace.
     */
    private fun setupCameraIdle(map: MapController) {
        map.setOnCameraIdleListener {
            if (!isAdded) {
                return@setOnCameraIdleListener
            }
            scaleMapPin(1f)
            getCenterLatLng(map).let { centerLatLng ->
                LogManager.log("MAPS_UPDATES:::1111   setupMapOnCameraIdleListener")
                reverseGeocodeJob?.cancel()
                reverseGeocodeJob = launchReverseGeocode(
                    lat = centerLatLng.latitude,
                    lng = centerLatLng.longitude,
                    locationType = locationType
                )
            }
        }
    }

    /**
     * Each move hides the hint, disables the button, enlarges the pin and sends a loading
     * placeholder for the current centre to the host.
     */
    private fun setupCameraMove(map: MapController) {
        map.setOnCameraMoveListener {
            if (isAdded) {
                LogManager.log("MAPS_UPDATES:::1111   binding.actionButton.disable()")
                binding.titleText.gone()
                binding.actionButton.disable()
                scaleMapPin(1.3f)
                getCenterLatLng(map).let { center ->
                    listener?.showAutoCompleteModel(
                        AutoCompleteUiModel(
                            title = getString(R.string.global_loadingWithDots),
                            location = LocationUiModel(
                                lat = center.latitude,
                                lng = center.longitude
                            ),
                            type = AutoCompleteUiModel.SuggestionType.COORDINATES,
                            tag = AutoCompleteUiModel.SuggestionTag.SearchSuggestion
                        ), locationType
                    )
                }
            } else {
                return@setOnCameraMoveListener
            }
        }
    }

    // The pin scales around its bottom tip, which marks the selected point
    private fun setupPinPivot() {
        // For a 48 by 64 pin the pivot is (24, 64); when not yet laid out, the listener waits for
        // the first layout and removes itself so it runs once.
        with(binding.iconView) {
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                binding.iconView.pivotY = binding.iconView.measuredHeight.toFloat()
                binding.iconView.pivotX = binding.iconView.measuredWidth.toFloat() / 2f
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        binding.iconView.pivotY = binding.iconView.measuredHeight.toFloat()
                        binding.iconView.pivotX = binding.iconView.measuredWidth.toFloat() / 2f
                    }
                })
            }
        }
    }

    /**
     * Hides the keyboard and picks the button text and hint for the current location type.
     */
    private fun showLocationUi() {
        activity?.hideKeyboard()
        binding.contentLayout.visible()
        binding.iconView.visible()
        binding.actionButton.text = when (locationType) {
            PickupDropoffType.DROPOFF -> {
                getString(R.string.location_on_map_dropoff_button)
            }

            PickupDropoffType.PICKUP -> {
                getString(R.string.location_on_map_pickup_button)
            }

            else -> throw IllegalArgumentException("unknown type $locationType")
        }
        binding.titleText.text = when (locationType) {
            PickupDropoffType.PICKUP -> {
                getString(R.string.location_on_map_pickup_hint)
            }

            PickupDropoffType.DROPOFF -> {
                getString(R.string.location_on_map_dropoff_hint)
            }

            else -> throw IllegalArgumentException("unknown type $locationType")
        }
        binding.actionButton.visible()
    }

    override fun createViewModel(): BaseViewModel2 = viewModel

    override fun createBinding(): ActionPanelBinding {
        return ActionPanelBinding.inflate(layoutInflater)
    }

    /**
     * Each click on the action button becomes a SelectPlace intent.
     */
    override fun intents(): Observable<out LocationOnMapIntent> {
        return Observable.merge(
            listOf(binding.actionButton.clicks().map { buildSelectPlaceResult() })
        )
    }

    /**
     * Only success states are forwarded, with the place and type they carry.
     */
    override fun render(viewState: SelectPlaceViewState) {
        viewState.consume {
            onSuccess {
                listener?.onLocationChanged(it.selectedPlace, it.locationType)
            }
        }
    }

    /**
     * The type is stored first so the texts and the lookups on later camera idles use it.
     */
    fun showLocationOnMap(
        bounds: BoundsUiModel?,
        currentLocation: LocationUiModel?,
        locationType: PickupDropoffType
    ) {
        LogManager.log("MAPS_UPDATES:::1111   showLocationOnMap")
        this.locationType = locationType
        showMapFragment(bounds, currentLocation)
        showLocationUi()
    }

    /**
     * The pivot is set before the map listeners can scale the pin.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupPinPivot()
        LogManager.log("MAPS_UPDATES:::1111   onActivityCreated")
        showMapFragment()
        showLocationUi()
    }

    /**
     * The host must be an AutoCompleteActivity that also implements LocationListener, or attaching
     * throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AutoCompleteActivity) {
            listener = context as LocationListener
        } else {
            throw ClassCastException(
                context.toString()
                        + " must implement AutoCompleteActivity.OnLocationOnMapListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    /**
     * requireArguments throws when no arguments were set, so instances must come from newInstance.
     */
    private fun readArguments() {
        selectedIndex = requireArguments().getInt("INDEX_SELECTED_FROM_EXTRA")
    }

    companion object {
        /**
         * Stores the index under the key readArguments reads.
         */
        fun newInstance(index: Int): LocationOnMapFragment {
            val fragment = LocationOnMapFragment()
            val args = Bundle()
            args.putInt("INDEX_SELECTED_FROM_EXTRA", index)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Cancels pending lookups so none reach showSelectedPlace after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        geocodeJob.cancelChildren()
    }

    /**
     * Implemented by the host activity and set in onAttach.
     */
    interface LocationListener {
        fun onSelectPlace(
            source: ActionChooseLocationEvent.LocationSource,
            place: AutoCompleteUiModel,
            locationType: PickupDropoffType,
            selectedIndex: Int
        )

        /**
         * Called from render with the place from a success state.
         */
        fun onLocationChanged(
            selectedPlace: AutoCompleteUiModel?,
            locationType: PickupDropoffType
        )

        /**
         * Receives loading placeholders during camera moves and resolved places after each lookup.
         */
        fun showAutoCompleteModel(
            autoCompleteModel: AutoCompleteUiModel?,
            locationType: PickupDropoffType
        )
    }
}
