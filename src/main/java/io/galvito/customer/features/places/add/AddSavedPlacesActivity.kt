/*
 * Lets the user pick a place to save, either by searching a list of suggestions or by dropping a
 * pin on a map. Typed text, a one-off recent-places load, list selections and map saves become
 * intents, merged into one Observable for AlmeTiaViewModel. `render` receives the resulting
 * AlmeTiaViewState and routes each sub-state. A selected suggestion moves the map to a point or
 * bounds; pressing the header button reverse-geocodes the pin and emits SavePlace, and a
 * successful save returns the place as the activity result. `currentLocation`, `mapFragment`,
 * `placeResolver` and `scopeJob` are shared across these steps, and `scopeJob` is cancelled in
 * `onDestroy`.
 */
package io.galvito.customer.features.places.add

import app.ext.gone
import app.ext.hideKeyboard
import app.ext.hideSystemBars
import app.ext.invisible
import app.ext.invisibleRoot
import app.ext.isVisible
import app.ext.showKeyboard
import app.ext.showRoot
import app.ext.showToast
import app.ext.toPx
import app.ext.visible
import app.geo.LatLngPoint
import app.geo.MapLatLngBounds
import app.map.MapController
import app.place.AutoCompleteUiModel
import app.place.SelectedPlaceUiModel
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.Strings
import app.savedplaces.ui.PlaceAdapter
import app.ui.binding.ProfileBinding
import app.ui.model.BoundsUiModel
import app.ui.model.LocationUiModel
import app.ui.model.SavedPlaceUiModel
import app.ui.model.SearchUiModel
import almetia.AlmeTiaViewState
import almetia.AlmeTiaViewModel
import android.app.Activity
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import geocoding.GeocoderFactory
import geocoding.LocationAddress
import geocoding.LocationGeocoder
import io.galvito.customer.common.location.LocationManager
import io.galvito.customer.common.maps.MapFragment
import io.galvito.presentation.features.places.add.AlmeTiaIntent
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import travel.labels.MapMappers

class AddSavedPlacesActivity : AddSavedPlacesBase() {
    /**
     * Reads the flag that `Launcher.start` puts in the intent; a missing intent or extra gives
     * false.
     */
    private val pickupOnlyMode: Boolean by lazy { intent?.getBooleanExtra("PICK_UP_ONLY_MODE", false) ?: false }

    override fun createBinding() = ProfileBinding.inflate(layoutInflater)

    /**
     * `createBinding` returns a ProfileBinding, so this cast matches what the base class stores in
     * `binding`.
     */
    private val profileBinding get() = binding as ProfileBinding

    /**
     * Filled asynchronously by LocationManager from `onCreate`; until then it is null, so searches
     * carry no location and the map falls back to fixed coordinates.
     */
    private var currentLocation: LocationUiModel? = null

    /**
     * Must be assigned before `createViewModel` is called, otherwise the lateinit access throws.
     */
    internal lateinit var viewModel: AlmeTiaViewModel
    override fun createViewModel(): BaseViewModel2 = viewModel
    /**
     * Both relays feed `intents()`; a PublishRelay does not replay, so only values accepted after
     * subscription reach the view model.
     */
    private val selectSubject = PublishRelay.create<AlmeTiaIntent.SelectPlace>()

    private val saveSubject = PublishRelay.create<AlmeTiaIntent.SavePlace>()

    /**
     * Parent job for the geocoding coroutines; being a SupervisorJob, one failing child does not
     * cancel the others, and cancelling it in `onDestroy` stops pending UI updates.
     */
    private val scopeJob = SupervisorJob()

    override fun intents(): Observable<out Named> {
        // Input is trimmed before mapping, so clearing the field loads the recent places again.
        val searchIntents = profileBinding.searchInput.textChanges2()
            .map { it.toString().trim() }
            .map {
                // For example "  cafe " becomes SearchPlaces("cafe"), while "   " trims to empty
                // and reloads recent places.
                if (it.isNotBlank()) AlmeTiaIntent.SearchPlaces(SearchUiModel.UserSearch(it), currentLocation)
                else AlmeTiaIntent.LoadRecentPlaces(pickupOnlyMode)
            }

        // Emits once on subscription, so the list shows recent places before anything is typed.
        val recentPlacesIntents =
            Observable.just(AlmeTiaIntent.LoadRecentPlaces(pickupOnlyMode))

        return Observable.merge(
            searchIntents,
            recentPlacesIntents,
            selectSubject,
            saveSubject
        )
    }

    private var placeResolver: LocationGeocoder? = null

    /**
     * Converts the pin tip from screen pixels to map coordinates; for a pin with left 100, width
     * 40 and bottom 300 the point is (120, 300).
     */
    private fun getPinLocation(map: MapController): LatLngPoint {
        val pinView = profileBinding.header.iconView
        val point = Point(
            pinView.left + pinView.width / 2,
            pinView.bottom // to point at the bottom of the pin icon
        )
        return map.fromScreenLocation(point)
    }

    private var mapFragment: MapFragment? = null

    /**
     * Resets the picker: header hidden, search editable again, and the action button disabled
     * until a map-ready callback re-enables it.
     */
    private fun hideMapPicker() {
        val header = profileBinding.header
        header.titleText.visibility = View.GONE
        profileBinding.searchInput.isEnabled = true
        header.invisibleRoot()

        header.iconView.invisible()
        header.actionButton.text = getString(Strings.doneButton)
        header.actionButton.invisible()
        header.actionButton.isEnabled = false

    }

    /**
     * Cursor goes to the end of the new text, e.g. after index 9 for "Main Road".
     */
    private fun setSearchText(place: SelectedPlaceUiModel) {
        val text = place.title
        profileBinding.searchInput.setTextSilently(text)
        profileBinding.searchInput.setSelection(text.length)
    }

    /**
     * `invisible` keeps the list's layout space while the progress bar shows.
     */
    private fun showLoading() {
        profileBinding.itemList.invisible()
        profileBinding.progressBar.visible()
    }

    private fun showPlaces() {
        profileBinding.itemList.visible()
        profileBinding.progressBar.gone()
    }

    /**
     * Opened from the list's Map row; the first time it builds the picker without a target, so the
     * camera goes to `currentLocation` or the fixed fallback. The search field is disabled while
     * the pin picker is shown.
     */
    private fun showMapPickerView() {
        hideKeyboard()
        mapFragment?.let {
            profileBinding.header.actionButton.isEnabled = true
        } ?: run {
            setupMapPicker()
        }
        profileBinding.searchInput.isEnabled = false

        val header = profileBinding.header
        header.showRoot()

        header.iconView.visible()
        header.actionButton.visible()
    }

    /**
     * Shared by all three entry points; `location` and `boundsUi` choose the initial camera, and
     * `boundsUi` wins when both are given.
     */
    private fun setupMapPicker(
        location: LatLngPoint? = null,
        boundsUi: MapLatLngBounds? = null
    ) {
        val map = supportFragmentManager.findFragmentById(StringResourceIds.mapFragment) as MapFragment
        // `mapFragment` is only assigned at the end of this callback, so show calls made before
        // the map is ready run `setupMapPicker` again.
        map.whenMapReady { controller ->
            controller.setMyLocationEnabled(true)
            profileBinding.header.actionButton.apply {

                this.setOnClickListener {
                    // A null resolver or a null geocode result both fall back to an address built
                    // from the unnamed-place string.
                    val pinLocation = getPinLocation(controller)
                    GlobalScope.launch(Dispatchers.IO + scopeJob) {
                        val location =
                            placeResolver
                                ?.reverseGeocode(pinLocation.latitude, pinLocation.longitude)
                                ?: LocationAddress(
                                    getString(Strings.global_unnamedPlace)
                                )

                        withContext(Dispatchers.Main + scopeJob) {
                            // The tag is the one passed to `Launcher.start`, whose default is
                            // LOCATION.
                            val tag = intent?.extras?.get("tag") as SavedPlaceUiModel.SavedPlaceTag
                            // Id "-1" marks a place built on the client before saving; the alias
                            // is the geocoded thoroughfare.
                            val place = SavedPlaceUiModel(
                                id = "-1",
                                lat = pinLocation.latitude,
                                lng = pinLocation.longitude,
                                alias = location.thoroughfare,
                                address = location.address,
                                tag = tag
                            )

                            saveSubject.accept(
                                AlmeTiaIntent.SavePlace(
                                    place,
                                    pickupOnlyMode
                                )
                            )
                        }
                    }
                    // Runs right after the coroutine is launched, so the picker closes before
                    // geocoding and saving finish.
                    hideMapPicker()
                }


                // Padding is 4 dp in pixels. This branch installs no camera-idle listener, so the
                // search text does not follow the pin here.
                if (boundsUi != null) {
                    controller.whenMapReady {
                        controller.moveCamera(boundsUi, this@AddSavedPlacesActivity.toPx(4f).toInt())
                        profileBinding.header.actionButton.isEnabled = true
                    }
                } else {
                    // Priority: explicit location, then the last known location, then fixed
                    // coordinates, always at zoom 15.
                    val latLng = location ?: if (currentLocation != null) {
                        MapMappers.pointMapper.map(currentLocation!!) as LatLngPoint
                    } else {
                        MapMappers.pointMapper.map(
                            LocationUiModel(
                                lat = 30.0444,
                                lng = 31.2357
                            )
                        ) as LatLngPoint
                    }
                    controller.whenMapReady {

                        controller.moveCamera(latLng, 15f)
                        profileBinding.header.actionButton.isEnabled = true
                    }
                    // Each time the camera stops, the pin is reverse-geocoded and the address is
                    // written into the (disabled) search field as a COORDINATES place.
                    controller.setOnCameraIdleListener {
                        val pinLocation = getPinLocation(controller)
                        GlobalScope.launch(Dispatchers.IO + scopeJob) {
                            val location =
                                placeResolver
                                    ?.reverseGeocode(pinLocation.latitude, pinLocation.longitude)
                                    ?: LocationAddress(
                                        getString(Strings.global_unnamedPlace)
                                    )

                            withContext(Dispatchers.Main + scopeJob) {
                                val selectedPlace = SelectedPlaceUiModel(
                                    placeId = location.address,
                                    title = location.address,
                                    latitude = pinLocation.latitude,
                                    longitude = pinLocation.longitude,
                                    type = SelectedPlaceUiModel.PlaceType.COORDINATES
                                )
                                setSearchText(selectedPlace)
                            }
                        }

                    }
                }
                mapFragment = map
            }


        }
    }

    /**
     * If the map was set up before, only the camera moves; otherwise the picker is built around
     * these bounds. Either way the header and pin are shown.
     */
    private fun showBoundsOnMap(
        boundsUiModel: BoundsUiModel
    ) {
        hideKeyboard()

        // The mapper result is cast to the map's bounds type expected by `moveCamera`.
        val boundsUi = MapMappers.pointRangeMapper.map(boundsUiModel) as MapLatLngBounds

        mapFragment?.whenMapReady { controller ->
            controller.whenMapReady {
                controller.moveCamera(boundsUi, toPx(4f).toInt())
                profileBinding.header.actionButton.isEnabled = true
            }
        } ?: run {
            setupMapPicker(boundsUi = boundsUi)
        }

        profileBinding.searchInput.isEnabled = false

        val header = profileBinding.header
        header.showRoot()

        header.iconView.visible()
        header.actionButton.visible()
    }

    private fun showToast(msg: String) {
        (this as Activity).showToast(msg)
    }

    /**
     * Same pattern as `showBoundsOnMap`, but `moveCamera` receives only a point, and a fresh setup
     * uses zoom 15.
     */
    private fun showLocationOnMap(locationUi: LocationUiModel) {
        hideKeyboard()
        val latLng = MapMappers.pointMapper.map(locationUi) as LatLngPoint

        mapFragment?.whenMapReady { controller ->
            controller.whenMapReady {
                controller.moveCamera(latLng)
                profileBinding.header.actionButton.isEnabled = true
            }
        } ?: run {
            setupMapPicker(latLng)
        }

        profileBinding.searchInput.isEnabled = false

        val header = profileBinding.header
        header.showRoot()

        header.iconView.visible()
        header.actionButton.visible()
    }

    private fun submitSavedPlaces(places: List<AutoCompleteUiModel>) {
        adapterSaved.setPlaces(places)
    }

    private lateinit var adapterSaved: PlaceAdapter

    /**
     * Suggestion types map one to one; Work and Home tags get localized titles, other tags keep
     * the suggestion title. A missing location gives null latitude and longitude.
     */
    private fun handlePlaceSelected(place: AutoCompleteUiModel) {
        val placeType = when (place.type) {
            AutoCompleteUiModel.SuggestionType.LOCATION -> SelectedPlaceUiModel.PlaceType.LOCATION
            AutoCompleteUiModel.SuggestionType.COORDINATES -> SelectedPlaceUiModel.PlaceType.COORDINATES
            AutoCompleteUiModel.SuggestionType.STATION -> SelectedPlaceUiModel.PlaceType.STATION
            AutoCompleteUiModel.SuggestionType.DISTRICT -> SelectedPlaceUiModel.PlaceType.DISTRICT
            AutoCompleteUiModel.SuggestionType.CITY -> SelectedPlaceUiModel.PlaceType.CITY
        }
        val title = when (place.tag) {
            AutoCompleteUiModel.SuggestionTag.Work -> getString(Strings.work)
            AutoCompleteUiModel.SuggestionTag.Home -> getString(Strings.home)
            else -> place.title
        }
        val selectedPlace = SelectedPlaceUiModel(
            placeId = place.id,
            title = title,
            description = place.subtitle,
            latitude = place.location?.lat,
            longitude = place.location?.lng,
            type = placeType
        )

        // The view model resolves the place; its answer comes back through `selectPlaceViewState`
        // in `render`.
        selectSubject.accept(AlmeTiaIntent.SelectPlace(selectedPlace))
    }

    /**
     * Dividers and the spacer are shown and system bars hidden only in pickup-only mode; otherwise
     * the layout stays as inflated.
     */
    private fun configureOverlay() {
        if (pickupOnlyMode) {
            profileBinding.topDivider.visible()
            profileBinding.bottomDivider.visible()
            profileBinding.spacer.visible()
            hideSystemBars()
        }
    }

    private fun setupPlacesList() {
        // The Map row opens the pin picker instead of emitting a selection.
        adapterSaved = PlaceAdapter { place ->
            when (place.tag) {
                AutoCompleteUiModel.SuggestionTag.Map -> showMapPickerView()
                else -> handlePlaceSelected(place)
            }
        }
        val placesList = profileBinding.itemList
        placesList.adapter = adapterSaved
        val dividerItemDecoration =
            DividerItemDecoration(this@AddSavedPlacesActivity, DividerItemDecoration.VERTICAL)
        // `!!` throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(
                this@AddSavedPlacesActivity,
                DrawableIds.placesDivider
            )!!
        )
        placesList.addItemDecoration(dividerItemDecoration)
        // Starting to drag the list hides the keyboard so results are not covered.
        placesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    placesList.hideKeyboard()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any map callback can run, because both geocoding paths read it.
        placeResolver = GeocoderFactory.create(this@AddSavedPlacesActivity)

        profileBinding.searchInput.showKeyboard()
        setupPlacesList()
        profileBinding.searchBar.textView.text = getString(Strings.savedPlaceTitle)
        profileBinding.searchBar.imageView.setOnClickListener { onBackPressed() }

        val locationManager = LocationManager(this)
        // The callback sets `currentLocation` later, so early searches and map setups may still
        // see null.
        locationManager.requestLocation({
            currentLocation = it
        })
        // Called on start so the header begins hidden and the action button disabled.
        hideMapPicker()
        configureOverlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the geocoding coroutines after the activity is gone, so their main-thread blocks
        // do not touch released views.
        scopeJob.cancel()
    }

    /**
     * While the map picker is visible, back closes the picker first; otherwise it leaves the
     * activity.
     */
    override fun onBackPressed() {
        val header = profileBinding.header
        if (header.root.isVisible()) {
            hideMapPicker()
        } else {
            super.onBackPressed()
        }
    }

    companion object Launcher {
        /**
         * Writes the two extras this activity reads; the saved place comes back to the caller's
         * activity result under `requestCode`.
         */
        fun start(
            context: AppCompatActivity,
            requestCode: Int,
            tag: SavedPlaceUiModel.SavedPlaceTag = SavedPlaceUiModel.SavedPlaceTag.LOCATION,
            pickUpOnlyMode: Boolean = false
        ) {
            val intent = Intent(context, AddSavedPlacesActivity::class.java).also {
                it.putExtra("tag", tag)
                it.putExtra("PICK_UP_ONLY_MODE", pickUpOnlyMode)

            }
            context.startActivityForResult(intent, requestCode)

        }
    }

    /**
     * All four sub-states share the same loading toggle, and a null error message is replaced by
     * the generic retry text.
     */
    override fun render(viewState: ViewState2) {
        viewState as AlmeTiaViewState
        val loadRecentUiModel = viewState.loadRecentPlacesViewState
        val searchUiModel = viewState.searchPlacesViewState
        val saveUiModel = viewState.savePlaceViewState
        val selectedUiModel = viewState.selectPlaceViewState
        loadRecentUiModel
            .consume {
                onLoading { if (it) showLoading() else showPlaces() }
                onSuccess { submitSavedPlaces(it) }
                onError {
                    showToast(it ?: getString(Strings.global_genericErrorWithRetry))
                }
            }
        searchUiModel
            .consume {
                onLoading { if (it) showLoading() else showPlaces() }
                onSuccess { submitSavedPlaces(it) }
                onError {
                    showToast(it ?: getString(Strings.global_genericErrorWithRetry))
                }
            }
        selectedUiModel
            .consume {
                onLoading { if (it) showLoading() else showPlaces() }
                // A point takes priority over bounds; if both are null the method throws.
                onSuccess {
                    if (it.location != null) {
                        showLocationOnMap(it.location!!)
                    } else if (it.bounds != null) {
                        showBoundsOnMap(it.bounds!!)
                    } else {
                        throw IllegalArgumentException("either bounds or location must be not null")
                    }
                }
                onError {
                    showToast(it ?: getString(Strings.global_genericErrorWithRetry))
                }
            }

        saveUiModel
            .consume {
                onLoading { if (it) showLoading() else showPlaces() }
                // The saved place is returned under "place" with RESULT_OK, and the activity then
                // closes.
                onSuccess {
                    val intent = Intent().apply {
                        putExtra("place", it)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                onError {
                    showToast(it ?: getString(Strings.global_genericErrorWithRetry))
                }

            }
    }
}
