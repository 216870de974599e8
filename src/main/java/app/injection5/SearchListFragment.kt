/*
 * Drives the place-search list of an autocomplete screen in an MVI style. User actions are pushed
 * into one PublishRelay per intent type and merged by intents() into a single stream for
 * SearchListViewModel. Each SearchListViewState slice that comes back to render() updates the
 * list, the loading indicators, the saved home/work rows or the saved-place sheet. Results leave
 * the fragment through OnSearchListListener, which the hosting AutoCompleteActivity must provide.
 * The host drives it through setLocationType, loadDefaultPlacesIfNeeded, submitPlace and
 * setCityAsAutoComplete, and the locationType, searchQuery and defaultPlacesLoaded fields carry
 * state between those calls and later renders.
 */
package app.injection5

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ActionAddSavedPlacesEvent
import app.analytics.events.ActionChooseLocationEvent
import app.analytics.events.HomeShortcut
import app.analytics.events.SavePlaceAction
import app.analytics.events.ScreenConfirmLocationOnMap
import app.analytics.events.StationType
import app.autocomplete.processor.PickupDropoffType
import app.dispatch.EventDispatcher
import app.ext.gone
import app.ext.hideKeyboard
import app.ext.hideRoot
import app.ext.invisible
import app.ext.showRoot
import app.ext.showToast
import app.ext.visible
import app.place.AutoCompleteUiModel
import app.place.SelectedPlaceSuggestionInfoUiModel
import app.place.state2.MapVisibilityViewState
import app.place.state2.GetSavedHomeAndWorkViewState
import app.place.state2.SearchListViewModel
import app.place.state2.SearchListViewState
import app.resources.DrawableIds
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import app.resources.Strings
import app.savedplaces.ui.SavedPlaceSheet
import app.ui.binding.SavedPlaceBinding
import app.ui.model.MapAreaMode
import app.ui.model.BoundsUiModel
import app.ui.model.LocationUiModel
import app.ui.model.SavedPlaceUiModel
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import io.galvito.presentation.features.booking.autocomplete.searchresult.SearchListIntent
import io.galvito.presentation.features.booking.autocomplete.searchresult.SearchListIntent.AddToSavedPlaces
import io.galvito.presentation.features.booking.autocomplete.searchresult.SearchListIntent.GetSavedHomeAndWork
import io.galvito.presentation.features.booking.autocomplete.searchresult.SearchListIntent.LoadDefaultPlaces
import io.galvito.presentation.features.booking.autocomplete.searchresult.SearchListIntent.SavePlace
import io.galvito.presentation.features.booking.autocomplete.searchresult.SearchListIntent.SearchListPlace
import io.galvito.presentation.features.booking.autocomplete.searchresult.SearchListIntent.SelectPlace
import io.galvito.presentation.features.booking.autocomplete.searchresult.SearchListIntent.ToggleSelectOnMap

/**
 * The type arguments bind the base class to the saved-place layout binding, the SearchListIntent
 * stream and SearchListViewState renders.
 */
class SearchListFragment :
    HiltAutoCompleteBase<
            SavedPlaceBinding,
            SearchListIntent,
            SearchListViewState
            >() {

    // There is one relay per intent type. PublishRelay does not replay, so any value accepted
    // before the merged stream from intents() is subscribed is dropped.
    private val searchListPlaceSubject = PublishRelay.create<SearchListPlace>()
    private val loadDefaultPlacesSubject = PublishRelay.create<LoadDefaultPlaces>()
    private val selectPlaceSubject = PublishRelay.create<SelectPlace>()
    private val toggleSelectOnMapSubject = PublishRelay.create<ToggleSelectOnMap>()
    private val addToSavedPlacesSubject = PublishRelay.create<AddToSavedPlaces>()
    private val savePlaceSubject = PublishRelay.create<SavePlace>()
    private val getSavedHomeAndWorkSubject = PublishRelay.create<GetSavedHomeAndWork>()
    // Built in setupRecycler and read by render and buildSelectPlacePayload, so it must be
    // assigned before a list is rendered or a place is chosen.
    private lateinit var adapter: PlacesAdapter
    // Assigned in onAttach from the host activity, and every result of this fragment goes out
    // through it.
    private lateinit var onSearchListListener: OnSearchListListener
    // Stays PICKUP until the host calls setLocationType. It picks the map analytics station type
    // and decides whether a selection shows the header loading view. It is also sent with every
    // SelectPlace and SearchListPlace.
    private var locationType: PickupDropoffType = PickupDropoffType.PICKUP
    // Taken from the last successful search render and copied into SelectPlace metadata, and it
    // stays null until a search result arrives.
    private var searchQuery: String? = null
    // Set only by setCityAsAutoComplete. When selection fails, clearQueryAndDismiss reports it as
    // the chosen place.
    private var selectedCity: AutoCompleteUiModel? = null

    // Read once from arguments. It is null when newInstance got no location, because the key is
    // then never written.
    private val currentLocation: LocationUiModel? by lazy {
        arguments?.get(USER_CURRENT_LOCATION_EXTRA) as LocationUiModel?
    }

    // Null when the argument is missing or was passed as null. Both updateSavedButtons and
    // selectPlace treat null the same as DONT_HIDE_ANY.
    private val homeAndWorkVisibility: AutoCompleteUiModel.HomeWorkVisibility? by lazy {
        arguments?.getParcelable<AutoCompleteUiModel.HomeWorkVisibility>(HOME_AND_WORK_VISIBILITY)
    }

    // Guards loadDefaultPlacesIfNeeded so that defaults are requested only once. submitPlace and
    // reloadDefaults clear it so that the next call fetches again.
    private var defaultPlacesLoaded: Boolean = false

    // Must be assigned before the base class calls createViewModel, which returns it directly.
    // Reading a lateinit property earlier throws UninitializedPropertyAccessException.
    lateinit var viewModel: SearchListViewModel

    interface OnSearchListListener {
        /**
         * Called only for selections with analytics enabled. positionClicked is the index passed
         * to dispatchSelectPlace plus one.
         */
        fun onLocationChosen(place: AutoCompleteUiModel, locationType: PickupDropoffType,
              positionClicked: Int, source : ActionChooseLocationEvent.LocationSource, sectionType: ActionChooseLocationEvent.LocationSection)

        fun onEventPlaceSelected(place: AutoCompleteUiModel?, locationType: PickupDropoffType, locationSuggestionInfo: SelectedPlaceSuggestionInfoUiModel?)

        fun onPlaceSelected(place: AutoCompleteUiModel?, locationType: PickupDropoffType, locationSuggestionInfo: SelectedPlaceSuggestionInfoUiModel?)

        /**
         * Called with HOME or WORK when the matching row is tapped while nothing is saved for it.
         */
        fun onAlmeTia(type: SavedPlaceUiModel.SavedPlaceTag)

        /**
         * positionClicked is the stored selected index plus one, or -1 when the state holds no
         * index.
         */
        fun onSelectOnMap(bounds: BoundsUiModel?, location: LocationUiModel?, pickupAreaMode: MapAreaMode?,
              isLargeScalePickup : Boolean?, pickupDropoffType : PickupDropoffType, positionClicked: Int)

        fun onClearClicked()
    }

    override fun createBinding(): SavedPlaceBinding =
        SavedPlaceBinding.inflate(layoutInflater)

    override fun createViewModel(): SearchListViewModel =
        viewModel

    // Merges all seven relays so the view model sees a single stream. Delivery follows the order
    // of accept calls, not the order of this list.
    override fun intents(): Observable<out SearchListIntent> {
        val intents = listOf(
            loadDefaultPlacesSubject,
            searchListPlaceSubject,
            getSavedHomeAndWorkSubject,
            selectPlaceSubject,
            toggleSelectOnMapSubject,
            addToSavedPlacesSubject,
            savePlaceSubject
        )
        return Observable.merge(intents)
    }

    fun getSelectedCity() = selectedCity

    // Unlike hideSavedPlaces, this also hides both saved rows, so they stay gone until
    // updateSavedButtons runs again.
    fun hideAllSavedPlaces() {
        binding.contentGroup.gone()
        binding.footerPlaceItem.gone()
        binding.savedPlaceItem.gone()
    }

    private fun hideSavedPlaces() {
        binding.contentGroup.gone()
    }

    // The header binding's root serves as the loading view for dropoff selection. render hides it
    // on both success and error of the selected place.
    private fun hideLoading() {
        binding.headerBinding.hideRoot()
    }

    private fun showLoading() {
        binding.headerBinding.showRoot()
    }

    fun setLocationType(locationType: PickupDropoffType) {
        this.locationType = locationType
    }

    // Does nothing when no context is attached. Row taps go to selectPlace with analytics on, and
    // plus-sign taps log the save analytics and then emit the add-to-saved intent.
    private fun setupRecycler() {
        context?.let { context ->
            adapter = PlacesAdapter(
                onPlaceSelected = { selectedPlace, position -> selectPlace(selectedPlace, position, true) },
                onAddToFavoritesClicked = { selectedPlace, position ->

                    // Save place analytics
                    EventDispatcher.onActionAddSavedPlaces(ActionAddSavedPlacesEvent(SavePlaceAction.PLUS_SIGN,
                        HomeShortcut.SEARCH_PROMPT))
                    addPlaceToSaved(selectedPlace, position)
                }
            )

            binding.recyclerView.adapter = adapter
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                val drawable = AppCompatResources.getDrawable(context, DrawableIds.divider)
                // The divider drawable is asserted non-null, so a resource that does not resolve
                // throws here.
                setDrawable(drawable!!)
                binding.recyclerView.addItemDecoration(this)
            }
            val scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        // Hides the soft keyboard as soon as the user starts dragging the list.
                        // Other scroll states are ignored.
                        RecyclerView.SCROLL_STATE_DRAGGING -> activity?.hideKeyboard()

                    }
                }
            }
            binding.recyclerView.addOnScrollListener(scrollListener)
        }
    }

    private fun showSavedPlaceDialog(
        place: AutoCompleteUiModel, home: SavedPlaceUiModel?,
        work: SavedPlaceUiModel?
    ) {
        // The sheet's callback turns the chosen tag into a SavePlace intent. When that intent
        // succeeds, render calls reloadDefaults.
        SavedPlaceSheet.newInstance(
            place,
            home,
            work
        ) { placeToSave, selectedTag, existingPlace ->
            savePlaceSubject.accept(SavePlace(placeToSave, selectedTag, existingPlace))
        }
            .show(childFragmentManager, "add_saved_place_dialog")
    }

    private fun updateSavedPlaces(home: AutoCompleteUiModel?, work: AutoCompleteUiModel?) {
        binding.contentGroup.apply {
            visible()
            // home?.apply returns home itself, so the elvis branch runs only when home is null.
            // That branch shows the add-home prompt with the location line hidden.
            home?.apply {
                binding.savedPlaceItem.setSavedPlaceLocation(subtitle)
                binding.savedPlaceItem.setSavedPlaceTitle(getString(Strings.home))
            } ?: binding.savedPlaceItem.run {
                hideLocation()
                setSavedPlaceTitle(getString(Strings.add_home))
            }
            work?.apply {
                binding.footerPlaceItem.setSavedPlaceLocation(subtitle)
                binding.footerPlaceItem.setSavedPlaceTitle(getString(Strings.work))
            } ?: binding.footerPlaceItem.run {
                hideLocation()
                setSavedPlaceTitle(getString(Strings.add_work))
            }
        }
        // Runs after the text binding so that homeAndWorkVisibility has the final say on which
        // rows are visible.
        updateSavedButtons()
    }

    private fun updateSavedButtons() {
        // HIDE_HOME shows only the work footer, HIDE_WORK shows only the home row, HIDE_BOTH hides
        // both, and DONT_HIDE_ANY or null shows both.
        when (homeAndWorkVisibility) {
            AutoCompleteUiModel.HomeWorkVisibility.HIDE_HOME -> {
                binding.savedPlaceItem.gone()
                binding.footerPlaceItem.visible()
            }
            AutoCompleteUiModel.HomeWorkVisibility.HIDE_WORK -> {
                binding.footerPlaceItem.gone()
                binding.savedPlaceItem.visible()
            }
            AutoCompleteUiModel.HomeWorkVisibility.DONT_HIDE_ANY -> {
                binding.footerPlaceItem.visible()
                binding.savedPlaceItem.visible()
            }
            AutoCompleteUiModel.HomeWorkVisibility.HIDE_BOTH -> {
                binding.footerPlaceItem.gone()
                binding.savedPlaceItem.gone()
            }
            null -> {
                binding.footerPlaceItem.visible()
                binding.savedPlaceItem.visible()
            }
        }
    }

    private fun addPlaceToSaved(place: AutoCompleteUiModel, index: Int) {
        // Only emits the intent. The view model answers with savePlaceOptions, and render then
        // opens the sheet.
        addToSavedPlacesSubject.accept(AddToSavedPlaces(place, index))
    }

    private fun selectPlace(place: AutoCompleteUiModel, index: Int, sendAnalytics: Boolean) {
        // Shift the position by the number of visible saved place rows
        val itemIndex =
            if (index != -1) {
                when (homeAndWorkVisibility) {
                    AutoCompleteUiModel.HomeWorkVisibility.HIDE_HOME,
                    AutoCompleteUiModel.HomeWorkVisibility.HIDE_WORK -> index + 1
                    AutoCompleteUiModel.HomeWorkVisibility.DONT_HIDE_ANY -> index + 2
                    AutoCompleteUiModel.HomeWorkVisibility.HIDE_BOTH -> index
                    null -> index + 2
                }
            } else {
                index
            }
        // A Map tag only opens the select-on-map flow and sends no selection. Any tag other than
        // the five handled here throws IllegalStateException.
        when (place.tag) {
            AutoCompleteUiModel.SuggestionTag.Map -> {
                toggleSelectOnMapSubject.accept(ToggleSelectOnMap(true))
            }
            AutoCompleteUiModel.SuggestionTag.Saved -> dispatchSelectPlace(
                place,
                itemIndex,
                ActionChooseLocationEvent.LocationSource.SAVED_PLACE,
                sendAnalytics
            )
            AutoCompleteUiModel.SuggestionTag.SearchSuggestion -> dispatchSelectPlace(
                place,
                itemIndex,
                ActionChooseLocationEvent.LocationSource.SEARCH,
                sendAnalytics
            )
            AutoCompleteUiModel.SuggestionTag.Recent ->
                dispatchSelectPlace(
                    place,
                    itemIndex,
                    ActionChooseLocationEvent.LocationSource.RECENT,
                    sendAnalytics
                )
            AutoCompleteUiModel.SuggestionTag.Event ->
                dispatchSelectPlace(
                    place,
                    itemIndex,
                    ActionChooseLocationEvent.LocationSource.EVENT,
                    sendAnalytics
                )
            else -> error("Can't happen")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter is built here, so it exists before later renders and selections use it.
        setupRecycler()
    }

    /**
     * Requests the saved home/work and the default places again.
     */
    private fun reloadDefaults() {
        // Called after a successful save so that saved home/work and defaults are fetched again.
        // Clearing the flag first gets past the once-only guard.
        defaultPlacesLoaded = false
        loadDefaultPlacesIfNeeded()
    }

    private fun dispatchSelectPlace(
        selectedPlace: AutoCompleteUiModel,
        index: Int,
        source: ActionChooseLocationEvent.LocationSource,
        sendAnalytics: Boolean
    ) {
        // The metadata carries the shifted index and the adapter's item count at the moment of the
        // tap.
        val selectPlaceMetadata = buildSelectPlacePayload(index)
        // Only dropoff selections show the header loading view. render hides it again on both
        // success and error.
        if (locationType == PickupDropoffType.DROPOFF) showLoading()
        selectPlaceSubject.accept(
            SelectPlace(
                selectedPlace,
                locationType,
                selectPlaceMetadata, currentLocation, index
            )
        )
        // setCityAsAutoComplete passes false, so programmatic city selections report no analytics.
        if (sendAnalytics) {
            var locationSource = source

            // Saved places are reported as recent
            if (source == ActionChooseLocationEvent.LocationSource.SAVED_PLACE) {
                // SAVED_PLACE is reported as RECENT. HOME, WORK, SEARCH and EVENT pass through
                // unchanged.
                locationSource = ActionChooseLocationEvent.LocationSource.RECENT
            }
            val sectionType: ActionChooseLocationEvent.LocationSection
            // The section depends only on the tag: Home or Work gives SAVED_PLACES, and every
            // other tag gives SMART_SUGGESTIONS.
            sectionType =
                when (selectedPlace.tag) {
                    AutoCompleteUiModel.SuggestionTag.Home, AutoCompleteUiModel.SuggestionTag.Work ->
                        ActionChooseLocationEvent.LocationSection.SAVED_PLACES
                    else ->
                        ActionChooseLocationEvent.LocationSection.SMART_SUGGESTIONS

                }
            // The reported position is one-based. The home row (index 0) reports 1, the work row
            // (index 1) reports 2, and a shifted list index of 5 reports 6.
            onSearchListListener.onLocationChosen(
                selectedPlace,
                locationType,
                index + 1,
                locationSource,
                sectionType
            )
        }
    }

    // Reads adapter.itemCount, so it needs setupRecycler to have run first.
    private fun buildSelectPlacePayload(index: Int) =
        SelectPlace.Metadata(
            searchQuery,
            index,
            adapter.itemCount,
            locationType
        )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an AutoCompleteActivity. Any other context fails attach with
        // ClassCastException, so once attached the listener is always set.
        if (context is AutoCompleteActivity) {
            onSearchListListener = context
        } else {
            throw ClassCastException(
                context.toString()
                        + " must implement AutoCompleteActivity.OnSearchListListener"
            )
        }
    }

    override fun render(viewState: SearchListViewState) {

        val searchListPlaceState = viewState.searchListPlace
        val selectedPlaceState = viewState.selectedPlace
        val mapVisibilityState = viewState.mapVisibility
        val savePlaceOptionsState = viewState.savePlaceOptions
        val savePlaceState = viewState.savePlace
        val savedHomeAndWorkViewState = viewState.getSavedHomeAndWorkViewState

        // Loading swaps the list for the progress bar. Success stores the query and shows the
        // search results, falling back to the default places when the search list is null.
        searchListPlaceState.consume {
            onLoading {
                showLoadingState(it)
            }
            onSuccess {
                searchQuery = it.initialQuery
                val places = it.searchListPlace ?: it.defaultPlaces
                adapter.setPlaces(places)
            }
            onError {
                showError(it)
            }
        }

        selectedPlaceState.consume {
            onSuccess {
                hideLoading()
                // Places tagged Event go to onEventPlaceSelected. Every other place, including a
                // null one, goes to onPlaceSelected.
                if (it.selectedPlace?.tag ==
                    AutoCompleteUiModel.SuggestionTag.Event)
                    onSearchListListener.onEventPlaceSelected(it.selectedPlace,
                        it.locationType,
                        it.selectedPlaceSuggestionInfo)
                else
                    onSearchListListener.onPlaceSelected(it.selectedPlace,
                        it.locationType,
                        it.selectedPlaceSuggestionInfo)
            }
            // On failure the header loading view is hidden. If a city was set, it is reported as
            // the chosen place with no suggestion info.
            onError {
                hideLoading()
                clearQueryAndDismiss()
            }
        }

        mapVisibilityState.consume {
            onSuccess {
                // Asserts that a selected-place payload exists. A map visibility success without
                // one throws NullPointerException.
                val selectedPlaceData = selectedPlaceState.payload!!
                when (it) {
                    MapVisibilityViewState.Visibility2.VISIBLE -> {
                        // Log analytics to confirm location on map
                        when (locationType) {
                            PickupDropoffType.PICKUP ->
                                EventDispatcher.screenConfirmLocationOnMap(ScreenConfirmLocationOnMap(StationType.PICKUP))
                            PickupDropoffType.DROPOFF ->
                                EventDispatcher.screenConfirmLocationOnMap(ScreenConfirmLocationOnMap(StationType.DROPOFF))
                        }

                        // The map fields come from the stored selected place, and each is null
                        // when that place is null.
                        onSearchListListener.onSelectOnMap(bounds = selectedPlaceData.selectedPlace?.bounds,
                            location = selectedPlaceData.selectedPlace?.location,
                            pickupAreaMode = selectedPlaceData.selectedPlace?.mapAreaMode,
                            isLargeScalePickup = selectedPlaceData.selectedPlace?.isLargeScale,
                            pickupDropoffType = locationType,
                            positionClicked = selectedPlaceData.selectedPlaceIndex?.inc() ?: -1)
                    }
                    // Sends ToggleSelectOnMap(false) back to the view model instead of calling the
                    // listener.
                    MapVisibilityViewState.Visibility2.NOT_VISIBLE -> toggleSelectOnMapSubject.accept(ToggleSelectOnMap(false))
                }
            }
        }

        savePlaceOptionsState.consume(true) {
            onSuccess {
                showSavedPlaceDialog(it.place, it.home, it.work)
            }
        }

        // Saving reuses the list's loading indicator. On success, saved home/work and default
        // places are reloaded.
        savePlaceState.consume {
            onLoading {
                showLoadingState(it)
            }
            onSuccess {
                reloadDefaults()
            }
        }

        savedHomeAndWorkViewState.consume {
            onSuccess {
                bindSavedHomeAndWork(it)
            }
            onError {
                // On error only the content group is hidden, and the saved rows keep whatever
                // state they had.
                hideSavedPlaces()
            }
        }
    }

    private fun onClearClick(view: View) {
        EventDispatcher.logClearSearch()
        onSearchListListener.onClearClicked()
    }

    private fun clearQueryAndDismiss() {
        // Does nothing when no city was set through setCityAsAutoComplete.
        if (getSelectedCity() != null) {
            onSearchListListener.onPlaceSelected(
                getSelectedCity(),
                locationType,
                null
            )
        }
    }


    private fun onHomeSetClick() {
        onSearchListListener.onAlmeTia(SavedPlaceUiModel.SavedPlaceTag.HOME)
    }

    private fun onWorkSetClick() {
        onSearchListListener.onAlmeTia(SavedPlaceUiModel.SavedPlaceTag.WORK)
    }

    private fun onWorkSavedPlaceClick(work: AutoCompleteUiModel) {
        // The fixed indices 0 and 1 skip the visibility shift in selectPlace, and the rows go
        // straight to dispatchSelectPlace with analytics on.
        dispatchSelectPlace(work, 1, ActionChooseLocationEvent.LocationSource.WORK, true)
    }

    private fun onHomeSavedPlaceClick(home: AutoCompleteUiModel) {
        dispatchSelectPlace(home, 0, ActionChooseLocationEvent.LocationSource.HOME, true)
    }

    fun loadDefaultPlacesIfNeeded() {
        // Emits the saved home/work request before the default-places request and then sets the
        // flag. Repeated calls do nothing until submitPlace or reloadDefaults clears it.
        if (!defaultPlacesLoaded) {
            requestSavedHomeAndWork()
            loadDefaultPlacesSubject.accept(LoadDefaultPlaces(currentLocation))
            defaultPlacesLoaded = true
        }
    }

    fun requestSavedHomeAndWork() {
        getSavedHomeAndWorkSubject.accept(GetSavedHomeAndWork)
    }

    fun setCityAsAutoComplete(cityAsAutoCompleteUiModel: AutoCompleteUiModel) {
        // Stores the city for the error fallback, then selects it with index -1 and no analytics.
        // Its tag must be one that selectPlace handles, or the call throws.
        this.selectedCity = cityAsAutoCompleteUiModel
        selectPlace(cityAsAutoCompleteUiModel, -1, false)
    }

    // Shows the group and reapplies homeAndWorkVisibility without requesting the data again.
    fun refreshSavedPlaces() {
        binding.contentGroup.visible()
        updateSavedButtons()
    }

    fun submitPlace(entry: String, currentLocation: LocationUiModel?) {
        // Clearing the flag makes the next loadDefaultPlacesIfNeeded call fetch defaults again
        // after this search.
        this.defaultPlacesLoaded = false
        searchListPlaceSubject.accept(SearchListPlace(entry, currentLocation, this.locationType))
    }

    companion object {

        private const val USER_CURRENT_LOCATION_EXTRA = "USER_CURRENT_LOCATION_EXTRA"
        private const val HOME_AND_WORK_VISIBILITY = "HOME_AND_WORK_VISIBILITY"

        fun newInstance(
            currentLocationUiModel: LocationUiModel?,
            homeAndWorkVisibility: AutoCompleteUiModel.HomeWorkVisibility?
        ): SearchListFragment {
            val fragment = SearchListFragment()
            val bundle = Bundle()
            // The location key is written only for a non-null location. The visibility key is
            // always written, even when it is null.
            currentLocationUiModel?.run {
                bundle.putParcelable(USER_CURRENT_LOCATION_EXTRA, currentLocationUiModel)
            }
            bundle.putParcelable(HOME_AND_WORK_VISIBILITY, homeAndWorkVisibility)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun showLoadingState(
        loadingState: Boolean
    ) {
        // invisible keeps the list's layout space while the progress bar shows. false brings the
        // list back and removes the bar from layout.
        if (loadingState) {
            binding.recyclerView.invisible()
            binding.progressBar.visible()
        } else {
            binding.recyclerView.visible()
            binding.progressBar.gone()
        }
    }

    private fun bindClearListener() {
        binding.closeIcon.setOnClickListener(::onClearClick)
    }

    private fun bindSavedHomeAndWork(savedHomeAndWork: GetSavedHomeAndWorkViewState.GetSavedHomeAndWorkPayload) {
        updateSavedPlaces(savedHomeAndWork.home, savedHomeAndWork.work)

        // The close icon gets its listener only here, so taps on it do nothing before the first
        // saved home/work success.
        bindClearListener()

        val home = savedHomeAndWork.home
        // The listeners are rebound on every success so that taps use the latest home and work. A
        // missing place opens the set flow, and a present one selects it.
        if (home == null) {
            binding.savedPlaceItem.setOnClickListener { onHomeSetClick() }
        } else {
            binding.savedPlaceItem.setOnClickListener { onHomeSavedPlaceClick(home) }
        }

        val work = savedHomeAndWork.work
        if (work == null) {
            binding.footerPlaceItem.setOnClickListener { onWorkSetClick() }
        } else {
            binding.footerPlaceItem.setOnClickListener { onWorkSavedPlaceClick(work) }
        }
    }

    private fun showError(error: String?) {
        activity?.let { activity ->
            val message = error ?: getString(Strings.global_genericErrorWithRetry)
            activity.showToast(message)
        }
    }

}
