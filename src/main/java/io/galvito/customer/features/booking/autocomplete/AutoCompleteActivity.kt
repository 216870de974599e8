/*
 * Runs the pickup and dropoff place-search screen. It hosts a PickupDropoffFragment for the two
 * input fields and swaps either a SearchListFragment or a LocationOnMapFragment into the frame
 * below them, receiving their choices through the listener callbacks it implements. Most choices
 * go through applyPlaceToField, which updates the visible field and the pickupPlace and
 * dropoffPlace fields that every later step reads. Once both places are set, an intent goes into
 * validateLocationsRelay, and the injected AutoCompleteIntentProcessor answers through render,
 * which either opens a next screen chosen by searchType or shows an invalid-locations sheet. Coach
 * marks, saved-place picks and city info use the same relay-to-render loop, while results from the
 * station, saved-places and results screens come back through onActivityResult by request code.
 */
package io.galvito.customer.features.booking.autocomplete

import app.dispatch.EventDispatcher
import app.state.Named
import app.state.ViewState2
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import androidx.viewbinding.ViewBinding
import app.autocomplete.processor.AutoCompleteIntentProcessor
import app.autocomplete.processor.AutoCompleteViewState
import app.autocomplete.processor.PickupDropoffType
import app.ui.binding.ScreenLayoutBinding
import app.injection5.LocationOnMapFragment
import app.injection5.SearchListFragment
import app.injection5.titleFor
import app.dialog.multiaction.AlertBottomSheet
import app.ext.hideKeyboard
import app.ext.hideRoot
import app.ext.showRoot
import app.ext.visible
import io.galvito.customer.R
import app.analytics.events.ActionChooseLocationEvent
import app.analytics.events.ActionSelectEventStationDropoff
import app.analytics.events.IncorrectSearchEvent
import app.analytics.events.ScreenAutoCompleteEvent
import app.analytics.events.ScreenHomeLandingEvent
import app.analytics.events.ScreenSearchResultsEvent
import app.analytics.events.StationType
import app.analytics.events.TripCategory
import io.galvito.customer.common.location.LocationManager
import io.galvito.customer.features.booking.eventstations.SelectEventStationActivity
import io.galvito.customer.features.booking.landing.minovio.details.MinoVioChooseDetailsActivity
import io.galvito.customer.features.booking.search.SearchResultsActivity
import io.galvito.customer.features.booking.search.travel.TravelSearchResultsActivity
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import io.galvito.customer.features.places.add.AddSavedPlacesActivity
import io.galvito.customer.features.places.list.SavedPlacesActivity
import app.ui.model.BoundsUiModel
import app.ui.model.DateTimeUiModel
import app.ui.model.LocationUiModel
import app.ui.model.MapAreaMode
import app.ui.model.NamedLocationUiModel
import app.ui.model.SavedPlaceUiModel
import app.ui.model.SavedPlaceUiModel.SavedPlaceTag
import app.ui.model.SelectedEventUiModel
import app.ui.model.StationSelectionType
import app.ui.model.TravelSuggestionUiModel
import io.galvito.presentation.features.booking.autocomplete.AutoCompleteIntent.CoachMarksIntent
import io.galvito.presentation.features.booking.autocomplete.AutoCompleteIntent.GetCityInfoByIdIntent
import io.galvito.presentation.features.booking.autocomplete.AutoCompleteIntent.SavedPlaceSelectedIntent
import io.galvito.presentation.features.booking.autocomplete.AutoCompleteIntent.ValidateLocationsIntent
import javax.inject.Inject
import app.home.navigation.RootLaunchBuilder
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.place.AutoCompleteUiModel
import app.place.AutoCompleteUiModel.SuggestionTag
import app.place.AutoCompleteUiModel.SuggestionType
import app.place.SelectedPlaceSuggestionInfoUiModel
import app.place.SelectedPlaceUiModel

class AutoCompleteActivity : AutoCompleteActivityBase(), PickupDropoffFragment.Listener, SearchListFragment.OnSearchListListener, LocationOnMapFragment.LocationListener {

    /**
     * Stored only for dropoff choices in onPlaceSelected and onEventPlaceSelected, and from any
     * saved-places result (request 1002); navigateToResults passes it on to the results screens.
     */
    private var selectedPlaceSuggestionInfo: SelectedPlaceSuggestionInfoUiModel? = null

    /**
     * Read from the intent extras and used at most once: the first time the dropoff field gains
     * focus under SearchType.TRAVEL_SUGGESTION, after which searchType is switched to REGULAR.
     */
    private var travelSuggestion: TravelSuggestionUiModel? = null

    @Inject
    internal lateinit var viewModel: AutoCompleteIntentProcessor
    
    @Inject
    internal lateinit var homeScreenBuilder: RootLaunchBuilder

    /**
     * Seeded from the CURRENT_LOCATION extra and overwritten by the LocationManager callback when
     * useLastKnownLocation is set. It is passed to the search list, saved places, the station
     * picker, the map and the results screens.
     */
    private var currentLocation: LocationUiModel? = null
    /**
     * The two chosen places. Validation is requested only when both are non-null, and
     * applyPlaceToField never stores a large-scale place here, so a city shown in a field leaves
     * the previous value in place. onLocationFieldFocused overwrites these with whatever model the
     * field reports, which can be null.
     */
    private var pickupPlace: AutoCompleteUiModel? = null
    private var dropoffPlace: AutoCompleteUiModel? = null
    /**
     * Looked up from the layout in onCreate, so any path that reaches applyPlaceToField or
     * requestFocus must run after that assignment.
     */
    private lateinit var pickupDropoffFragment: PickupDropoffFragment
    /**
     * At most one of these two is non-null at a time: each show method clears the other reference
     * before replacing the frame contents. Calls made through a cleared reference are simply
     * skipped by the safe calls.
     */
    private var searchListFragment: SearchListFragment? = null
    private var locationOnMapFragment: LocationOnMapFragment? = null
    /**
     * Fallback bounds used for the map when a suggestion carries none, and passed to the event
     * station picker.
     */
    private var cityBounds: BoundsUiModel? = null
    /**
     * When present, onCreate skips the location lookup and pre-fills the dropoff field with this
     * station.
     */
    private var selectedDropoffStation: NamedLocationUiModel? = null
    /**
     * Both are read with non-null casts in readIntentExtras; start always writes them because its
     * parameters for them are non-null.
     */
    private lateinit var source: ScreenAutoCompleteEvent.AutoCompleteSource
    private lateinit var searchType: SearchType
    /**
     * Field currently being edited. It decides which field a saved-place pick fills and which
     * disclaimer text is shown. It starts as PICKUP until a focus callback changes it.
     */
    private var currentFocus = PickupDropoffType.PICKUP
    private var homeWorkVisibility: AutoCompleteUiModel.HomeWorkVisibility? = null

    private var cityInfo: AutoCompleteUiModel? = null
    /**
     * Starts true, so touches are swallowed from the first frame until render reports the real
     * status or the first tap dismisses the marks.
     */
    private var coachMarksVisible = true

    /**
     * PublishRelay delivers only to observers subscribed at the moment of accept and keeps nothing
     * for later ones, so an intent accepted before the processor subscribes to intents() is not
     * replayed.
     */
    private val coachMarksStatusRelay = PublishRelay.create<CoachMarksIntent.CheckPickupDropoffCoachMarksStatus>()
    private val coachMarksDismissRelay = PublishRelay.create<CoachMarksIntent.DismissPickupDropoffCoachMarks>()
    private val savedPlaceSelectedRelay = PublishRelay.create<SavedPlaceSelectedIntent>()
    private val cityInfoRelay = PublishRelay.create<GetCityInfoByIdIntent>()
    private val validateLocationsRelay = PublishRelay.create<ValidateLocationsIntent>()

    /**
     * Defaults to true when the intent or the extra is missing, so the location lookup runs unless
     * a caller turns it off explicitly.
     */
    private val useLastKnownLocation: Boolean by lazy {
        intent?.getBooleanExtra("USE_LAST_KNOWN_LOCATION_KEY", true) ?: true
    }

    /**
     * Defaults to true only when the extra is absent; start always writes it, with false as its
     * own default.
     */
    private val isFromPrivateRideFromHome: Boolean by lazy {
        intent?.getBooleanExtra("IS_FROM_PRIVATE_RIDE_FROM_HOME", true) ?: true
    }

    private val isBusinessFlow: Boolean by lazy {
        intent?.getBooleanExtra("IS_BUSINESS_FLOW_KEY", false) ?: false
    }

    /**
     * Casts the base-class binding to the concrete type that createBinding inflates, so the cast
     * holds as long as those two stay in step.
     */
    private val screen get() = binding as ScreenLayoutBinding

    override fun createViewModel(): AutoCompleteIntentProcessor = viewModel
    override fun createBinding(): ViewBinding {
        return ScreenLayoutBinding.inflate(layoutInflater)
    }

    /**
     * All five relays merged into the single stream the processor consumes; a new kind of intent
     * needs its relay added to this list or it never reaches the processor.
     */
    override fun intents(): Observable<out Named> = Observable.merge(
        listOf(
            coachMarksStatusRelay,
            coachMarksDismissRelay,
            savedPlaceSelectedRelay,
            cityInfoRelay,
            validateLocationsRelay,
        )
    )

    /**
     * Each sub-state of the processor's view state is handled in its own consume block. The cast
     * assumes this processor only ever emits AutoCompleteViewState.
     */
    override fun render(viewState: ViewState2) {
        viewState as AutoCompleteViewState
        viewState.coachMarksViewState.consume {
            // A false status hides the body overlay; a true status leaves its visibility
            // unchanged, and touches stay blocked through dispatchTouchEvent.
            onSuccess { visible ->
                coachMarksVisible = visible
                if (!coachMarksVisible) {
                    screen.bodyBinding.hideRoot()
                }
            }
        }
        viewState.savedPlaceSelectedViewState.consume(true) {
            onSuccess { payload ->
                val place = payload.selectedSavedPlace
                // Large-scale saved places are ignored entirely: no field update, no analytics and
                // no validation.
                if (place.isLargeScale.not()) {
                    // The saved place fills whichever field has focus. For example, with focus on
                    // DROPOFF and pickupPlace already set, dropoffPlace is set, the SAVED_PLACES
                    // analytics event is sent with the saved-place index, and validation is
                    // requested. With pickupPlace still null, only the field is filled and
                    // applyPlaceToField moves focus to pickup.
                    when (currentFocus) {
                        PickupDropoffType.PICKUP -> pickupPlace = place
                        PickupDropoffType.DROPOFF -> dropoffPlace = place
                    }
                    applyPlaceToField(place, currentFocus, requestFocus = true)
                    if (pickupPlace != null && dropoffPlace != null) {
                        sendLocationSelection(
                            ActionChooseLocationEvent.LocationSection.SAVED_PLACES,
                            ActionChooseLocationEvent.LocationSource.SAVED_PLACE,
                            place,
                            currentFocus,
                            payload.savedPlaceIndex
                        )
                        validateSelectedLocations()
                    }
                }
            }
        }
        viewState.validateLocationsViewState.consume(true) {
            onSuccess { valid ->
                if (valid) {
                    pickupPlace?.let { selectedPickup ->
                        dropoffPlace?.let { selectedDropoff ->
                            navigateToResults(
                                    selectedPickup = selectedPickup,
                                    selectedDropoff = selectedDropoff,
                            )
                        }
                    }
                } else {
                    showExitConfirmation()
                }
            }
        }
        viewState.getCityInfoViewState.consume {
            // The header view serves as the loading indicator while the city lookup runs.
            onLoading { loading ->
                if (loading) {
                    screen.headerBinding.showRoot()
                } else {
                    screen.headerBinding.hideRoot()
                }
            }
            // The city is kept so that later focus changes can redraw the disclaimer, and it is
            // pushed to the search list as a ready-made suggestion.
            onSuccess { cityInfo ->
                this@AutoCompleteActivity.cityInfo = cityInfo
                searchListFragment?.setCityAsAutoComplete(cityInfo)
                showDisclaimer(currentFocus, cityInfo.title)
            }
        }
    }

    override fun onBackPressed() {
        // For the two deeplink sources, back does not return to the previous screen; it starts a
        // landing screen through exitToBusinessLanding.
        if (source == ScreenAutoCompleteEvent.AutoCompleteSource.TRAVEL_DEEPLINK || source == ScreenAutoCompleteEvent.AutoCompleteSource.EARLY_BIRD_DEEPLINK) {
            exitToBusinessLanding()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        // The keyboard is hidden before the base pause so it does not stay open over the next
        // screen.
        hideKeyboard()
        super.onPause()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While coach marks are visible every touch event is consumed and nothing beneath reacts.
        // Only ACTION_UP dismisses them, so a full tap swallows both DOWN and UP, and only the
        // following gesture reaches the views.
        if (coachMarksVisible) {
            if (ev?.action == MotionEvent.ACTION_UP) {
                coachMarksVisible = false
                coachMarksDismissRelay.accept(CoachMarksIntent.DismissPickupDropoffCoachMarks)
            }
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read directly here rather than in readIntentExtras because it is only needed for the
        // screen-open analytics event.
        val launcherCategory = intent?.getSerializableExtra("SERVICE_LAUNCHER_CATEGORY") as? TripCategory
        // Must run before anything below reads selectedDropoffStation, source, searchType or
        // currentLocation.
        readIntentExtras()
        screen.footerBinding.textView.text = getString(R.string.auto_complete_title)
        // Asks the processor whether the coach marks should show; the answer arrives in render.
        coachMarksStatusRelay.accept(CoachMarksIntent.CheckPickupDropoffCoachMarksStatus)
        pickupDropoffFragment = supportFragmentManager.findFragmentById(R.id.pickup_dropoff_fragment) as PickupDropoffFragment
        val dropoffStation = selectedDropoffStation
        // Without a preselected station the pickup may be filled from the device location. With a
        // station, the dropoff is pre-filled and focus goes to pickup, and neither the screen
        // analytics event nor the city-info request is made.
        if (dropoffStation == null) {
            if (useLastKnownLocation) {
                // The callback stores the fix and then follows the same path as the no-location
                // branch, passing the fix instead of null.
                LocationManager(this).requestLocation(onLocationResultCallback = { location ->
                    currentLocation = location
                    searchWithLocation(currentLocation, launcherCategory)
                })
            } else {
                searchWithLocation(null, launcherCategory)
            }
        } else {
            val place = AutoCompleteUiModel(
                id = dropoffStation.id,
                title = dropoffStation.name,
                location = dropoffStation.location,
                type = SuggestionType.STATION,
                tag = SuggestionTag.EventStation,
            )
            // requestFocus is guarded by isAdded here and in the other places that call it.
            if (pickupDropoffFragment.isAdded) {
                pickupDropoffFragment.requestFocus(PickupDropoffType.PICKUP)
            }
            // requestFocus is false because pickup focus was already requested just above.
            applyPlaceToField(place, PickupDropoffType.DROPOFF, requestFocus = false)
        }
        screen.footerBinding.imageView.setOnClickListener { onBackPressed() }
        // The dropoff extra runs after pickupDropoffFragment is assigned. Initial focus runs last,
        // so a caller's explicit focus is requested after any focus moves made by the earlier
        // steps.
        handleDropOffExtra()
        handleInitialFocus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes map to the screens this class starts: 1001 is the event station picker,
        // 1002 the saved-places list, 111 the add-saved-place screen and 1003 the results screens.
        // Any other code or result goes to super.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val selectedStation = data?.extras?.getParcelable<NamedLocationUiModel>("SELECTED_STATION")!!

            val target = data?.extras?.getSerializable("SELECTING_TARGET") as StationSelectionType

            // The chosen station is wrapped in the same STATION and EventStation shape that
            // onCreate uses for a preselected station.
            val place = AutoCompleteUiModel(
                    id = selectedStation.id,
                    title = selectedStation.name,
                    location = selectedStation.location,
                    type = SuggestionType.STATION,
                    tag = SuggestionTag.EventStation,
            )

            val locationType: PickupDropoffType

            if (target == StationSelectionType.SELECTING_PICKUP) {
                pickupPlace = place
                locationType = PickupDropoffType.PICKUP
            } else {
                dropoffPlace = place
                locationType = PickupDropoffType.DROPOFF
            }

            // With both places now set, validation is requested straight away. Otherwise the
            // station is written to its field and focus moves to the field that is still empty.
            if (pickupPlace != null && dropoffPlace != null) {
                validateSelectedLocations()
            } else {
                applyPlaceToField(place, locationType, true)
            }

        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) { // Saved places list
            // A null place means no saved place came back, so the Home and Work entries are
            // reloaded instead.
            val place = data?.extras?.getParcelable<Parcelable>("place") as? SavedPlaceUiModel
            val savedPlaceIndex = data?.extras?.getInt("selected_place_index_extra")
            selectedPlaceSuggestionInfo = data?.extras?.getParcelable("selected_place_info_extra")
            if (place != null) {
                savedPlaceSelectedRelay.accept(
                        SavedPlaceSelectedIntent(
                                savedPlace = place,
                                selectedPlaceIndex = if (savedPlaceIndex != null) savedPlaceIndex + 1 else -1
                        )
                )
            } else {
                searchListFragment?.requestSavedHomeAndWork()
            }
        } else if (requestCode == 111 && resultCode == Activity.RESULT_OK) { // Add saved place
            searchListFragment?.requestSavedHomeAndWork()
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) { // Search Result
            // Coming back from a results screen, the fields are refreshed.
            pickupDropoffFragment.refreshPlaces()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showAutoCompleteModel(displayedPlace: AutoCompleteUiModel?, locationType: PickupDropoffType) {
        // Only redraws the field; focus is not moved.
        applyPlaceToField(displayedPlace, locationType, requestFocus = false)
    }

    override fun onSearchQueryChanged(query: String, locationType: PickupDropoffType) {
        // The query is searched around currentLocation, which may still be null if no location has
        // arrived yet.
        searchListFragment?.submitPlace(query, currentLocation)
    }

    override fun onClearClicked() {
        // The saved-places list returns through request code 1002 in onActivityResult.
        SavedPlacesActivity.start(context = this, userLocation = currentLocation, requestCode = 1002)
    }

    /**
     * A selected place's suggestion info is kept only for dropoff choices.
     */
    override fun onPlaceSelected(selectedPlace: AutoCompleteUiModel?, locationType: PickupDropoffType, selectedPlaceSuggestionInfo: SelectedPlaceSuggestionInfoUiModel?) {
        if (locationType == PickupDropoffType.DROPOFF) {
            this.selectedPlaceSuggestionInfo = selectedPlaceSuggestionInfo
        }
        // Large-scale places are shown without moving focus and never trigger validation. For
        // example, a city picked for dropoff appears in the field, leaves dropoffPlace unchanged,
        // and does not start navigation. A null place is still passed to the field.
        if (selectedPlace != null && selectedPlace.isLargeScale) {
            applyPlaceToField(selectedPlace, locationType, false)
        } else {
            applyPlaceToField(selectedPlace, locationType, true)
        }

        if (selectedPlace != null) {
            if (!selectedPlace.isLargeScale) {
                if (pickupPlace != null && dropoffPlace != null) {
                    validateSelectedLocations()
                }
            }
        }
    }

    override fun onLocationChanged(selectedPlace: AutoCompleteUiModel?, locationType: PickupDropoffType) {
        // Map choices always request focus, so an empty other field receives it. applyPlaceToField
        // still refuses to store a large-scale place.
        applyPlaceToField(selectedPlace, locationType, requestFocus = true)
        if (pickupPlace != null && dropoffPlace != null) {
            validateSelectedLocations()
        }
    }

    /**
     * Event suggestions open the station picker instead of filling the field; the chosen station
     * comes back through request code 1001 and the field being edited decides the selection
     * target.
     */
    override fun onEventPlaceSelected(selectedPlace: AutoCompleteUiModel?, locationType: PickupDropoffType, selectedPlaceSuggestionInfo: SelectedPlaceSuggestionInfoUiModel?) {
        if (locationType === PickupDropoffType.DROPOFF) {
            this.selectedPlaceSuggestionInfo = selectedPlaceSuggestionInfo
        }
        selectedPlace?.let {
            SelectEventStationActivity.startForResult(
                    context = this,
                    requestCode = 1001,
                    selectedEvent = SelectedEventUiModel(
                            id = it.id!!,
                            name = it.title,
                            location = it.location!!,
                            stations = it.stations!! as List<NamedLocationUiModel>,
                    ),
                    selectingTarget = if (locationType === PickupDropoffType.PICKUP) StationSelectionType.SELECTING_PICKUP else StationSelectionType.SELECTING_DROPOFF,
                    currentLocation = currentLocation,
                    bounds = cityBounds,
                    source = ActionSelectEventStationDropoff.EventStationSource.SEARCH_SCREEN,
            )
        }
    }

    override fun onLocationFieldFocused(locationType: PickupDropoffType, query: String?, selectedAutoCompleteUiModel: AutoCompleteUiModel?) {
        // The search list is created lazily on first focus, or again after the map fragment has
        // replaced it.
        if (searchListFragment == null) {
            showSearchListFragment()
        }
        searchListFragment?.setLocationType(locationType)
        currentFocus = locationType
        when (locationType) {
            // The field's current model replaces the stored place, so a field reporting null
            // clears it.
            PickupDropoffType.PICKUP -> pickupPlace = selectedAutoCompleteUiModel
            PickupDropoffType.DROPOFF -> dropoffPlace = selectedAutoCompleteUiModel
        }
        val suggestion = travelSuggestion
        // The travel suggestion is offered once, for dropoff only, and searchType is then switched
        // to REGULAR. navigateToResults treats REGULAR and TRAVEL_SUGGESTION the same, so the
        // switch does not change where the user goes next.
        if (searchType == SearchType.TRAVEL_SUGGESTION && locationType == PickupDropoffType.DROPOFF && suggestion != null) {
            searchListFragment?.setCityAsAutoComplete(suggestion.toSearchSuggestion())
            searchType = SearchType.REGULAR
        } else if (query != null && query.isNotEmpty()) {
            // A field whose text is the current-location, Home or Work label loads the default
            // list rather than searching that label text.
            if (selectedAutoCompleteUiModel?.tag == SuggestionTag.CurrentLocation ||
                selectedAutoCompleteUiModel?.tag == SuggestionTag.Home ||
                selectedAutoCompleteUiModel?.tag == SuggestionTag.Work) {
                searchListFragment?.loadDefaultPlacesIfNeeded()
            } else {
                onSearchQueryChanged(query, locationType)
            }
        } else {
            searchListFragment?.loadDefaultPlacesIfNeeded()
        }
        // The city disclaimer is redrawn for the newly focused field, but only once city info has
        // loaded.
        cityInfo?.let { showDisclaimer(locationType, it.title) }
    }

    override fun setLoading(isLoading: Boolean) {
        searchListFragment?.showLoadingState(isLoading)
    }

    override fun onAlmeTia(savedPlaceTag: SavedPlaceTag) {
        // The add screen returns through request code 111, which reloads Home and Work.
        AddSavedPlacesActivity.start(context = this, requestCode = 111, tag = savedPlaceTag)
    }

    /**
     * Analytics only: records a smart-suggestion pick and does not change any field.
     */
    override fun onSelectPlace(source: ActionChooseLocationEvent.LocationSource, selectedPlace: AutoCompleteUiModel, locationType: PickupDropoffType, locationIndex: Int) {
        sendLocationSelection(
                section = ActionChooseLocationEvent.LocationSection.SMART_SUGGESTIONS,
                source = source,
                selectedPlace = selectedPlace,
                locationType = locationType,
                locationIndex = locationIndex
        )
    }

    /**
     * Analytics only, with the section chosen by the caller.
     */
    override fun onLocationChosen(selectedPlace: AutoCompleteUiModel, locationType: PickupDropoffType, selectedPlaceIndex: Int, source: ActionChooseLocationEvent.LocationSource, locationSection: ActionChooseLocationEvent.LocationSection) {
        sendLocationSelection(
                section = locationSection,
                source = source,
                selectedPlace = selectedPlace,
                locationType = locationType,
                locationIndex = selectedPlaceIndex
        )
    }

    override fun onSavedPlacesHidden() {
        searchListFragment?.hideAllSavedPlaces()
    }

    override fun onSavedPlacesRefreshRequested() {
        searchListFragment?.refreshSavedPlaces()
    }

    override fun onSelectOnMap(bounds: BoundsUiModel?, location: LocationUiModel?, mode: MapAreaMode?, isLargeScale: Boolean?, locationType: PickupDropoffType, indexSelectedFrom: Int) {
        // Creating the map fragment clears searchListFragment, so list-bound calls become no-ops
        // until a field is focused again.
        if (locationOnMapFragment == null) {
            showLocationOnMapFragment(indexSelectedFrom)
        }

        locationOnMapFragment?.showLocationOnMap(
                bounds = bounds ?: cityBounds,
                currentLocation = resolveLocation(mode, location, isLargeScale),
                locationType = locationType,
        )
    }

    private fun exitToBusinessLanding() {
        // Business users go to the business landing; everyone else gets a new root home screen
        // started with the LOGGED_IN source.
        if (isBusinessFlow) {
            BusinessLandingActivity.start(this)
        } else {
            homeScreenBuilder.setSource(ScreenHomeLandingEvent.LandingSource.LOGGED_IN).withContext(this).startNewRoot()
        }
    }

    private fun searchWithLocation(location: LocationUiModel?, launcherCategory: TripCategory?) {
        // A known location pre-fills pickup as COORDINATES with the CurrentLocation tag. Because
        // requestFocus is true, focus then moves to dropoff if it is empty.
        location?.let {
            val place = AutoCompleteUiModel(
                title = getString(R.string.search_pickup_textField_title),
                location = LocationUiModel(location.lat, location.lng),
                type = SuggestionType.COORDINATES,
                tag = SuggestionTag.CurrentLocation
            )
            applyPlaceToField(place, PickupDropoffType.PICKUP, true)
        }
        // The screen-open event carries lat and lng, or nulls when no location is known.
        trackAutoCompleteEvent(location?.lat, location?.lng, source, launcherCategory)
        // Dropoff focus is requested only when there is no location, because with a location
        // applyPlaceToField has already moved focus to dropoff.
        requestCityInfoFromDeeplink(requestDropOffFocus = location == null)
    }

    private fun readIntentExtras() {
        travelSuggestion = intent?.extras?.getParcelable("TRAVEL_SUGGESTION_MODEL_EXTRA")
        cityBounds = intent?.extras?.getParcelable("CITY_BOUNDS")
        selectedDropoffStation = intent?.extras?.getParcelable("SELECTED_DROPOFF_StATION")
        // SOURCE and SEARCH_TYPE are read as Serializable and cast without a null check.
        source = intent?.getSerializableExtra("SOURCE") as ScreenAutoCompleteEvent.AutoCompleteSource
        searchType = intent?.getSerializableExtra("SEARCH_TYPE") as SearchType
        // Read with get and a nullable cast, so a missing extra leaves currentLocation null.
        currentLocation = intent?.extras?.get("CURRENT_LOCATION") as LocationUiModel?
        homeWorkVisibility = intent?.extras?.getParcelable("HOME_AND_WORK_VISIBILITY")
    }

    /**
     * Reads an optional date extra in the ISO year-month-day form. localDate keeps the parsed
     * value in the default zone and rawDate is the same instant in UTC. Input that does not match
     * the format makes Joda throw IllegalArgumentException.
     */
    private fun parseDateExtra(): DateTimeUiModel? {
        val dateString = intent?.extras?.getString("date", null) ?: return null
        val date = DateTime.parse(dateString, org.joda.time.format.ISODateTimeFormat.date())
        return DateTimeUiModel(
            localDate = date,
            rawDate = date.withZone(DateTimeZone.UTC),
            formatter = "yyyy-MM-dd"
        )
    }

    /**
     * In navigateToResults these win over the date extra: PRE_SELECTED_DATE is used when present,
     * otherwise parseDateExtra.
     */
    private fun getPreSelectedDate(): DateTimeUiModel? = intent?.getParcelableExtra("PRE_SELECTED_DATE")
    private fun getPreSelectedTime(): DateTimeUiModel? = intent?.getParcelableExtra("PRE_SELECTED_TIME")
    private fun isFromPrivateRide() : Boolean = isFromPrivateRideFromHome

    private fun handleDropOffExtra() {
        // Goes through onPlaceSelected as a dropoff so the same rules apply: suggestion info is
        // kept, large-scale places are only displayed, and if pickupPlace is already set by then,
        // validation starts immediately.
        val selectedPlace = intent?.extras?.getParcelable<AutoCompleteUiModel>("DROP_OFF_SELECTED_PLACE_KEY") ?: return
        val selectedPlaceSuggestionInfo = intent?.extras?.getParcelable<SelectedPlaceSuggestionInfoUiModel>("SELECTED_PLACE_SUGGESTION_INFO_KEY")
        onPlaceSelected(selectedPlace, PickupDropoffType.DROPOFF, selectedPlaceSuggestionInfo)
    }

    private fun handleInitialFocus() {
        // start stores this value only through an as? Parcelable cast, so a value that is not
        // Parcelable arrives as null and no focus is requested.
        val initialFocus = intent?.extras?.getParcelable<PickupDropoffType>("INITIALLY_FOCUSED_FIELD_KEY") ?: return
        if (pickupDropoffFragment.isAdded) {
            pickupDropoffFragment.requestFocus(initialFocus)
        }
    }

    /**
     * The field always shows displayedPlace, even when it is null or large-scale, but only a
     * non-null, non-large-scale place is stored, and passing null never clears the stored value.
     * Focus jumps to the other field only when requestFocus is set and that field is still empty.
     * For example, setting pickup while dropoffPlace is null focuses DROPOFF, while setting
     * dropoff with pickup already stored leaves focus alone.
     */
    private fun applyPlaceToField(displayedPlace: AutoCompleteUiModel?, locationType: PickupDropoffType, requestFocus: Boolean) {
        when (locationType) {
            PickupDropoffType.PICKUP -> {
                pickupDropoffFragment.setPickupPlace(displayedPlace)
                if (displayedPlace != null && !displayedPlace.isLargeScale) {
                    pickupPlace = displayedPlace
                }
                if (dropoffPlace == null && requestFocus) {
                    pickupDropoffFragment.requestFocus(PickupDropoffType.DROPOFF)
                }
            }

            PickupDropoffType.DROPOFF -> {
                pickupDropoffFragment.setDropoffPlace(displayedPlace)
                if (displayedPlace != null && !displayedPlace.isLargeScale) {
                    dropoffPlace = displayedPlace
                }
                if (pickupPlace == null && requestFocus) {
                    pickupDropoffFragment.requestFocus(PickupDropoffType.PICKUP)
                }
            }
        }

    }

    private fun sendLocationSelection(
            section: ActionChooseLocationEvent.LocationSection,
            source: ActionChooseLocationEvent.LocationSource,
            selectedPlace: AutoCompleteUiModel,
            locationType: PickupDropoffType,
            locationIndex: Int,
    ) {
        // YourLocation picks are never reported.
        if (selectedPlace.tag == SuggestionTag.YourLocation) return
        // The event id is sent only for EVENT sources.
        val eventId = if (source == ActionChooseLocationEvent.LocationSource.EVENT) selectedPlace.id else null
        var cityId: String? = null
        var stationId: String? = null
        var locationId: String? = null
        var districtId: String? = null
        var lat: Double? = null
        var lng: Double? = null
        // Each suggestion type fills exactly one identifier, or the coordinates. For example, a
        // STATION with id s fills only stationId, and COORDINATES fills lat and lng from a
        // location that must be present.
        when (selectedPlace.type) {
            SuggestionType.COORDINATES -> {
                lat = selectedPlace.location!!.lat
                lng = selectedPlace.location!!.lng
            }
            SuggestionType.LOCATION -> locationId = selectedPlace.id
            SuggestionType.STATION -> stationId = selectedPlace.id
            SuggestionType.DISTRICT -> districtId = selectedPlace.id
            SuggestionType.CITY -> cityId = selectedPlace.id
        }
        val stationType = when (locationType) {
            PickupDropoffType.PICKUP -> StationType.PICKUP
            PickupDropoffType.DROPOFF -> StationType.DROPOFF
            else -> throw IllegalArgumentException("unknown type $locationType")
        }
        EventDispatcher.actionChooseLocation(
                ActionChooseLocationEvent(
                        stationType,
                        source,
                        cityId,
                        stationId,
                        locationId,
                        districtId,
                        eventId,
                        lat,
                        lng,
                        section,
                        locationIndex,
                )
        )
    }

    private fun navigateToResults(selectedPickup: AutoCompleteUiModel, selectedDropoff: AutoCompleteUiModel) {
        val pickupType = selectedPickup.toPlaceType()
        // Event suggestions are identified by their recentSearchId instead of id; the same rule
        // applies to the dropoff below.
        val pickupId = if (selectedPickup.tag == SuggestionTag.Event) selectedPickup.recentSearchId else selectedPickup.id
        val pickupInfo = SelectedPlaceUiModel(
                placeId = pickupId,
                title = selectedPickup.titleFor(this),
                description = selectedPickup.subtitle,
                latitude = selectedPickup.location?.lat,
                longitude = selectedPickup.location?.lng,
                type = pickupType,
        )
        val dropoffType = selectedDropoff.toPlaceType()
        val dropoffId = if (selectedDropoff.tag == SuggestionTag.Event) selectedDropoff.recentSearchId else selectedDropoff.id
        val dropoffInfo = SelectedPlaceUiModel(
                placeId = dropoffId,
                title = selectedDropoff.titleFor(this),
                description = selectedDropoff.subtitle,
                latitude = selectedDropoff.location?.lat,
                longitude = selectedDropoff.location?.lng,
                type = dropoffType,
        )
        // The results source follows the screen's own source. For other sources it is SEARCH only
        // when neither place is tagged Event or EventStation, so a pickup that is an EventStation
        // with an ordinary dropoff gives STATION_SELECTION. Only SearchResultsActivity receives
        // this value.
        val searchSource = when (source) {
            ScreenAutoCompleteEvent.AutoCompleteSource.EXPLORE_HOME, ScreenAutoCompleteEvent.AutoCompleteSource.EXPLORE_MORE -> ScreenSearchResultsEvent.SearchResultsSource.STATION_SELECTION
            ScreenAutoCompleteEvent.AutoCompleteSource.TRAVEL_DEEPLINK -> ScreenSearchResultsEvent.SearchResultsSource.TRAVEL_DEEPLINK
            ScreenAutoCompleteEvent.AutoCompleteSource.EARLY_BIRD_DEEPLINK -> ScreenSearchResultsEvent.SearchResultsSource.EARLY_BIRD_DEEPLINK
            else -> {
                if (selectedPickup.tag != SuggestionTag.Event
                    && selectedPickup.tag != SuggestionTag.EventStation
                    && selectedDropoff.tag != SuggestionTag.Event
                    && selectedDropoff.tag != SuggestionTag.EventStation
                ) {
                    ScreenSearchResultsEvent.SearchResultsSource.SEARCH
                } else {
                    ScreenSearchResultsEvent.SearchResultsSource.STATION_SELECTION
                }
            }
        }

        // REGULAR and TRAVEL_SUGGESTION go to the details screen when the private-ride flag is set
        // and to the results screen otherwise. AGGREGATED_RIDES goes to travel results, and
        // PRIVATE_BUS always goes to the details screen. Both results screens return through
        // request code 1003.
        when (searchType) {
            SearchType.REGULAR,
            SearchType.TRAVEL_SUGGESTION -> {
                if (isFromPrivateRide()) {
                    MinoVioChooseDetailsActivity.start(
                            context = this,
                            pickupPoint = pickupInfo,
                            dropOffPoint = dropoffInfo,
                            source = source
                    )
                } else {
                    SearchResultsActivity.startForResult(
                            activity =  this,
                            pickUpPoint = pickupInfo,
                            dropOffPoint = dropoffInfo,
                            preSelectedDate = getPreSelectedDate() ?: parseDateExtra(),
                            preSelectedTime = getPreSelectedTime(),
                            selectedPlaceInfo = selectedPlaceSuggestionInfo,
                            userCurrentLocation = currentLocation,
                            requestCode = 1003,
                            sourceExtra = searchSource,
                    )
                }
            }
            SearchType.AGGREGATED_RIDES -> {
                TravelSearchResultsActivity.start(
                        activity = this,
                        pickUpPoint = pickupInfo,
                        dropOffPoint = dropoffInfo,
                        selectedDate = getPreSelectedDate() ?: parseDateExtra(),
                        selectedPlace = selectedPlaceSuggestionInfo,
                        userLocation = currentLocation,
                        requestCode = 1003,
                )
            }
            SearchType.PRIVATE_BUS -> {
                MinoVioChooseDetailsActivity.start(
                        context = this,
                        pickupPoint = pickupInfo,
                        dropOffPoint = dropoffInfo,
                        source = source
                )
            }
        }

    }

    private fun validateSelectedLocations() {
        // Both places must be set; every caller checks this before calling.
        validateLocationsRelay.accept(ValidateLocationsIntent(pickupPlace!!, dropoffPlace!!))
    }

    private fun requestCityInfoFromDeeplink(requestDropOffFocus: Boolean) {
        // Only TRAVEL_DEEPLINK launches that carry a city_id fetch city info; in every other case
        // this does nothing.
        if (source == ScreenAutoCompleteEvent.AutoCompleteSource.TRAVEL_DEEPLINK) {
            val cityId = intent?.extras?.getString("city_id", null) ?: return
            if (requestDropOffFocus) {
                if (pickupDropoffFragment.isAdded) {
                    pickupDropoffFragment.requestFocus(PickupDropoffType.DROPOFF)
                }
            }
            cityInfoRelay.accept(GetCityInfoByIdIntent(cityId = cityId))
        }
    }

    private fun showLocationOnMapFragment(indexSelectedFrom: Int) {
        searchListFragment = null
        // commitNow applies the replacement synchronously, so the fragment can be found by its tag
        // on the next line.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .replace(screen.frameLayout.id, LocationOnMapFragment.newInstance(indexSelectedFrom), LocationOnMapFragment::class.java.simpleName).commitNow()
        locationOnMapFragment = supportFragmentManager.findFragmentByTag(LocationOnMapFragment::class.java.simpleName) as LocationOnMapFragment
    }

    private fun showSearchListFragment() {
        // Clearing the map reference mirrors showLocationOnMapFragment, keeping at most one of the
        // two fragments referenced.
        locationOnMapFragment = null
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .replace(screen.frameLayout.id, SearchListFragment.newInstance(currentLocation, homeWorkVisibility), SearchListFragment::class.java.simpleName).commitNow()
        searchListFragment = supportFragmentManager.findFragmentByTag(SearchListFragment::class.java.simpleName) as SearchListFragment
    }

    private fun trackAutoCompleteEvent(lat: Double?, lng: Double?, autoCompleteType: ScreenAutoCompleteEvent.AutoCompleteSource, launcherCategory: TripCategory?) {
        // Only the date extra is reported here; PRE_SELECTED_DATE is not.
        val date = parseDateExtra()
        EventDispatcher.onScreenAutoComplete(
            ScreenAutoCompleteEvent(lat, lng, autoCompleteType, date?.isoDate, launcherCategory)
        )
    }

    private fun showExitConfirmation() {
        // The incorrect-search event is sent before the sheet appears; the sheet's single button
        // hands control to the fields fragment through confirmExit.
        trackLocationTypes()
        hideKeyboard()
        val dialog = AlertBottomSheet.Builder(this)
            .setTitleRes(R.string.invalid_locations_title)
            .setMessageRes(R.string.invalid_locations_message)
            .setNegativeButton(R.string.invalid_locations_button) { _, _ ->
                run {
                    pickupDropoffFragment.confirmExit()
                }
            }
            .build()
        dialog.showIn(supportFragmentManager)
    }

    private fun trackLocationTypes() {
        // Each guard returns silently, so nothing is reported unless both places and both tags are
        // present.
        val selectedPickup = pickupPlace ?: return
        val pickupTag = selectedPickup.tag ?: return
        val selectedDropoff = dropoffPlace ?: return
        val dropoffTag = selectedDropoff.tag ?: return
        EventDispatcher.onIncorrectSearch(IncorrectSearchEvent(pickupTag.toSourceType(), dropoffTag.toSourceType()))
    }

    private fun showDisclaimer(currentFocus: PickupDropoffType, cityName: String?) {
        // The text is chosen by the focused field; cityName is formatted in as given, including
        // when it is null.
        val textDisclaimer = if (currentFocus == PickupDropoffType.PICKUP) getString(R.string.pickup_city_disclaimer, cityName) else getString(R.string.dropoff_city_disclaimer, cityName)
        screen.titleView.text = textDisclaimer
        screen.titleView.visible()
    }

    companion object {
        /**
         * Chooses the screen that navigateToResults opens once both places are valid.
         */
        enum class SearchType {
            REGULAR,
            PRIVATE_BUS,
            TRAVEL_SUGGESTION,
            AGGREGATED_RIDES
        }

        /**
         * Starts the screen with a plain startActivity, so no result is returned to the caller.
         * Every extra is written even when null, but the date and city_id extras read elsewhere in
         * this class are never written here.
         */
        fun start(
            context: Context,
            bounds: BoundsUiModel? = null,
            selectedDropoffStation: NamedLocationUiModel? = null,
            currentLocation: LocationUiModel? = null,
            homeAndWorkVisibility: AutoCompleteUiModel.HomeWorkVisibility? = null,
            source: ScreenAutoCompleteEvent.AutoCompleteSource,
            serviceLauncherCategory: TripCategory? = null,
            searchType: SearchType,
            travelSuggestion: TravelSuggestionUiModel? = null,
            useLastKnownLocation: Boolean = true,
            dropOffSelectedPlace: AutoCompleteUiModel? = null,
            selectedPlaceSuggestionInfo: SelectedPlaceSuggestionInfoUiModel? = null,
            initiallyFocusedField: PickupDropoffType? = null,
            preSelectedDate: DateTimeUiModel? = null,
            preSelectedTime: DateTimeUiModel? = null,
            isFromPrivateRideFromHome: Boolean? = false
        ) {
            val intent = Intent(context, AutoCompleteActivity::class.java)
            // This value and the initially focused field are stored only through as? Parcelable,
            // so a value that is not Parcelable is stored as null.
            intent.putExtra("HOME_AND_WORK_VISIBILITY", homeAndWorkVisibility as? Parcelable)
            intent.putExtra("CITY_BOUNDS", bounds)
            intent.putExtra("SELECTED_DROPOFF_StATION", selectedDropoffStation)
            intent.putExtra("SOURCE", source)
            intent.putExtra("SERVICE_LAUNCHER_CATEGORY", serviceLauncherCategory)
            intent.putExtra("SEARCH_TYPE", searchType)
            intent.putExtra("TRAVEL_SUGGESTION_MODEL_EXTRA", travelSuggestion)
            intent.putExtra("CURRENT_LOCATION", currentLocation)
            intent.putExtra("USE_LAST_KNOWN_LOCATION_KEY", useLastKnownLocation)
            intent.putExtra("DROP_OFF_SELECTED_PLACE_KEY", dropOffSelectedPlace)
            intent.putExtra("SELECTED_PLACE_SUGGESTION_INFO_KEY", selectedPlaceSuggestionInfo)
            intent.putExtra("INITIALLY_FOCUSED_FIELD_KEY", initiallyFocusedField as? Parcelable)
            intent.putExtra("PRE_SELECTED_DATE", preSelectedDate)
            intent.putExtra("PRE_SELECTED_TIME", preSelectedTime)
            intent.putExtra("IS_FROM_PRIVATE_RIDE_FROM_HOME", isFromPrivateRideFromHome)
            context.startActivity(intent)
        }
    }

    private fun AutoCompleteUiModel.toPlaceType(): SelectedPlaceUiModel.PlaceType {
        // The Event tag overrides the suggestion type, so an Event with a STATION type still maps
        // to EVENT.
        if (tag == SuggestionTag.Event) return SelectedPlaceUiModel.PlaceType.EVENT
        return when(type) {
            SuggestionType.COORDINATES -> SelectedPlaceUiModel.PlaceType.COORDINATES
            SuggestionType.LOCATION -> SelectedPlaceUiModel.PlaceType.LOCATION
            SuggestionType.STATION -> SelectedPlaceUiModel.PlaceType.STATION
            SuggestionType.DISTRICT -> SelectedPlaceUiModel.PlaceType.DISTRICT
            SuggestionType.CITY -> SelectedPlaceUiModel.PlaceType.CITY
        }
    }

    private fun SuggestionTag.toSourceType(): IncorrectSearchEvent.LocationSource {
        // Home, Work and Saved report SAVED_PLACE; Event and EventStation report RECENT; Map,
        // YourLocation and CurrentLocation report MAP.
        return when(this) {
            SuggestionTag.Map -> IncorrectSearchEvent.LocationSource.MAP
            SuggestionTag.Work -> IncorrectSearchEvent.LocationSource.SAVED_PLACE
            SuggestionTag.Home -> IncorrectSearchEvent.LocationSource.SAVED_PLACE
            SuggestionTag.SearchSuggestion -> IncorrectSearchEvent.LocationSource.SEARCH
            SuggestionTag.Recent -> IncorrectSearchEvent.LocationSource.RECENT
            SuggestionTag.Saved -> IncorrectSearchEvent.LocationSource.SAVED_PLACE
            SuggestionTag.Event -> IncorrectSearchEvent.LocationSource.RECENT
            SuggestionTag.EventStation -> IncorrectSearchEvent.LocationSource.RECENT
            SuggestionTag.YourLocation -> IncorrectSearchEvent.LocationSource.MAP
            SuggestionTag.CurrentLocation -> IncorrectSearchEvent.LocationSource.MAP
        }
    }

    // Large-scale places focus the map on the bounds only unless the mode asks for the location.
    private fun resolveLocation(mapAreaModeUiModel: MapAreaMode?, location: LocationUiModel?, isLargeScale: Boolean?): LocationUiModel? {
        // A large-scale place with a null mode is handled like BOUNDS. When isLargeScale is false
        // or null, the passed location is ignored and the user's currentLocation is used instead.
        return if (isLargeScale == true) {
            when (mapAreaModeUiModel) {
                MapAreaMode.BOUNDS, null -> null
                MapAreaMode.LOCATION -> location
            }
        } else {
            currentLocation
        }
    }
}
