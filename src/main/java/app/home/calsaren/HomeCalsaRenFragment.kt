/*
 * Shows at most two suggestion rows for a home screen, in one of two categories: regular
 * suggestions (recent searches, saved places and prompts to add a home or work place) or travel
 * city suggestions. User actions are pushed onto relays, which mergeIntents joins into one intent
 * stream for the view model. The view model answers with a HomeViewState whose sub-states
 * renderViewState consumes to toggle loading, bind the two rows, send analytics and forward
 * selections to the listener. The user's current location, from the arguments or a later setter,
 * decides pickup versus drop-off, which listener callback runs and the enabled flag in analytics.
 * categoryType remembers the last requested category so reloadCategory can request it again.
 */
package app.home.calsaren

import com.jakewharton.rxrelay2.PublishRelay as c_2
import app.dispatch.EventDispatcher
import android.os.Bundle
import android.view.View
import app.autocomplete.processor.PickupDropoffType
import app.ui.binding.SmartSuggestionPairBinding
import io.reactivex.Observable as n_2
import app.analytics.events.ActionSearchStartEvent
import app.analytics.events.ActionSelectSuggestion
import app.analytics.events.ActionSelectTravelSuggestion
import app.analytics.events.RecentPlaceType
import app.analytics.events.ScreenAutoCompleteEvent
import app.analytics.events.ScreenEnabledState
import app.analytics.events.StatusHomeSuggestionsLoaded
import app.analytics.events.SuggestionType
import app.analytics.events.TravelPassType
import app.analytics.events.TripType
import app.ext.gone
import app.ext.showToast as showFragmentToast
import app.ext.visible
import io.galvito.customer.common.widget.SmartSuggestionItemView
import io.galvito.customer.features.booking.landing.BookingLandingActivity
import io.galvito.presentation.features.booking.landing.calsaRen.HomeCalsaRenIntent
import app.injection5.titleFor
import app.ui.model.HomeSmartSuggestionUiModel as HomeSmartSuggestionsUiModel
import app.ui.model.LocationUiModel
import app.ui.model.SavedPlaceUiModel
import app.ui.model.TravelSuggestionUiModel
import app.ui.model.TripCategoryType
import app.state.BaseViewModel2
import app.place.AutoCompleteUiModel
import app.place.SelectedPlaceSuggestionInfoUiModel
import app.place.SelectedPlaceUiModel
import resources.R
import app.savedplaces.ui.SavedPlaceSheet
import app.place.state.HomeCalsaRenProcessor as HomeSmartSuggestionsViewModel
import app.place.state.HomeCalsaRenViewState as HomeViewState

/**
 * Binding type, intent type and view state type are the base class's generic parameters; the base
 * calls createViewBinding, provideViewModel, mergeIntents and renderViewState, and the member
 * `binding` used below comes from it.
 */
class HomeCalsaRenFragment : BaseMviFragment<SmartSuggestionPairBinding, HomeCalsaRenIntent, HomeViewState>() {

    /**
     * Host callbacks. Every call site uses `listener?.`, so with no listener set the selections
     * are dropped without error.
     */
    interface HomeCalsaRenListener {
        fun onSavedPlaceTagSelected(tag: SavedPlaceUiModel.SavedPlaceTag)
        fun onTravelSuggestionSelected(selectedCity: TravelSuggestionUiModel, source: PickupDropoffType)
        fun onSuggestionPlaceSelected(modifiedPlace: SelectedPlaceUiModel, suggestionInfo: SelectedPlaceSuggestionInfoUiModel?)
        fun onSelectedPlaceSelected(place: AutoCompleteUiModel, suggestionInfo: SelectedPlaceSuggestionInfoUiModel?)
    }

    companion object {

        private const val USER_CURRENT_LOCATION_KEY = "USER_CURRENT_LOCATION_KEY"

        /**
         * The listener is set on the field, not put into the arguments bundle. An instance rebuilt
         * only from its arguments therefore has no listener until setListener is called again. A
         * null location is stored as-is.
         */
        fun newInstance(
            userCurrentLocation: LocationUiModel?,
            listener: HomeCalsaRenListener?
        ): HomeCalsaRenFragment {
            return HomeCalsaRenFragment()
                .apply {
                    setListener(listener)
                    arguments = Bundle().apply {
                        putParcelable(USER_CURRENT_LOCATION_KEY, userCurrentLocation)
                    }
                }
        }
    }

    /**
     * Must be assigned before the base class asks for it through provideViewModel; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: HomeSmartSuggestionsViewModel
    private var listener: HomeCalsaRenListener? = null
    private var userCurrentLocation: LocationUiModel? = null

    /** Intent relays */
    private val listSuggestionsIntents = c_2.create<HomeCalsaRenIntent.ListHomeCalsaRenIntent>()
    /**
     * Each relay carries one intent kind; all five are merged in mergeIntents, so emitting on a
     * relay is how this fragment talks to the view model.
     */
    private val travelIntents = c_2.create<HomeCalsaRenIntent.ListTravelSuggestionsIntent>()
    private val prepareSavedPlaceIntents = c_2.create<HomeCalsaRenIntent.PrepareAddToSavedPlaces>()
    private val savePlaceIntents = c_2.create<HomeCalsaRenIntent.SavePlace>()
    private val selectSuggestionIntents = c_2.create<HomeCalsaRenIntent.SelectSuggestion>()

    /**
     * Written only by loadRegularSuggestions and loadTravelSuggestions, and read by reloadCategory
     * to repeat whichever load ran last.
     */
    private var categoryType: TripCategoryType = TripCategoryType.REGULAR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Takes the location from the arguments when the fragment is created;
        // setUserCurrentLocation can replace it afterwards.
        userCurrentLocation = readUserLocationArgument()
    }

    override fun onStart() {
        super.onStart()
        // Each start requests regular suggestions. A fragment that showed travel suggestions
        // switches back to regular when it starts again.
        loadSuggestionsForCategory(TripCategoryType.REGULAR)
    }

    override fun provideViewModel(): BaseViewModel2 {
        return viewModel
    }

    override fun createViewBinding() = SmartSuggestionPairBinding.inflate(layoutInflater)

    override fun renderViewState(viewState: HomeViewState) {

        val listCalsaRenViewState = viewState.listCalsaRenViewState
        val savePlaceOptionsViewState = viewState.savePlaceOptionsViewState
        val savePlaceViewState = viewState.savePlaceViewState
        val selectPlaceViewState = viewState.selectPlaceViewState
        val listTravelSuggestionsViewState = viewState.listTravelSuggestionsViewState

        // Both list states drive the same two rows. The loading callback gets a Boolean that
        // setLoadingState turns into shimmer on or off.
        listCalsaRenViewState.consume {
            loading {
                setLoadingState(it, SmartSuggestionItemView.LoadingStyle.DOUBLE_BAR)
            }
            success {
                // Visibility is set before the empty check, so an empty result hides both rows and
                // the divider. trackSuggestionsShown needs a non-empty list.
                renderSuggestionsVisibility(it)
                if (it.isEmpty()) {
                    return@success
                }

                trackSuggestionsShown(it)
                bindSmartSuggestionItems(it)
                // Clicks are bound after the views are filled, and only for entries that exist in
                // this list.
                bindCalsaRen(it)
            }
        }

        savePlaceOptionsViewState.consume(true) {
            success {
                showSavePlaceDialog(
                    it.place,
                    it.home,
                    it.work
                )
            }
        }

        savePlaceViewState.consume {
            success {
                // A successful save requests the regular list again, which also resets
                // categoryType to REGULAR.
                loadRegularSuggestions()
            }
            error {
                // Uses the error's own message when there is one, else the generic retry string.
                showFragmentToast(it ?: getString(R.string.global_genericErrorWithRetry))
            }
        }

        selectPlaceViewState.consume {
            success {
                // The result is routed by handleSelectedPlaceInfo according to whether a current
                // location is known.
                handleSelectedPlaceInfo(
                    it.selectedPlace,
                    it.selectedPlaceSuggestionInfo
                )
            }
        }

        listTravelSuggestionsViewState.consume {
            loading {
                setLoadingState(it, SmartSuggestionItemView.LoadingStyle.SINGLE_BAR)
            }
            success { cities ->
                val it = cities.map { it.toTravelSuggestion() }
                renderSuggestionsVisibility(it)
                if (it.isEmpty()) {
                    return@success
                }

                bindTravelSuggestionItems(it)
                trackSuggestionsShown(it)
                bindTravelSuggestionClicks(it)
            }
            error {
                showFragmentToast(getString(R.string.global_genericErrorWithRetry))
            }
        }
    }

    /**
     * One stream for all intent kinds; the order in the list does not affect ordering between
     * relays.
     */
    override fun mergeIntents(): n_2<HomeCalsaRenIntent> {
        return n_2.merge(
            listOf(
                prepareSavedPlaceIntents,
                savePlaceIntents,
                selectSuggestionIntents,
                listSuggestionsIntents,
                travelIntents
            )
        )
    }

    /**
     * Only later intents, click routing and analytics see the new value; nothing is reloaded here.
     */
    fun setUserCurrentLocation(userCurrentLocation: LocationUiModel?) {
        this.userCurrentLocation = userCurrentLocation
    }

    fun setListener(homeCalsaRenListener: HomeCalsaRenListener?) {
        listener = homeCalsaRenListener
    }

    /**
     * Only REGULAR and TRAVEL are handled; any other category throws IllegalArgumentException.
     */
    fun loadSuggestionsForCategory(categoryType: TripCategoryType) {
        when (categoryType) {
            TripCategoryType.REGULAR -> loadRegularSuggestions()
            TripCategoryType.TRAVEL -> loadTravelSuggestions()
            else -> throw IllegalArgumentException()
        }
    }

    fun reloadCategory() {
        loadSuggestionsForCategory(categoryType)
    }

    private fun readUserLocationArgument(): LocationUiModel? {
        return arguments?.getParcelable(USER_CURRENT_LOCATION_KEY)
    }

    /**
     * Entry 0 goes to firstSuggestion and entry 1 to secondSuggestion. The whole list is passed on
     * so the click can report its size as the result count.
     */
    private fun bindCalsaRen(calsaRen: List<HomeSmartSuggestionsUiModel>) {
        val firstSuggestion = calsaRen.getOrNull(0)
        val firstSuggestionView = binding.firstSuggestion
        val secondSuggestion = calsaRen.getOrNull(1)
        val secondSuggestionView = binding.secondSuggestion

        if (firstSuggestion != null) {
            firstSuggestionView.apply {
                // The add-to-saved-places button sends a PrepareAddToSavedPlaces intent; its
                // answer arrives in savePlaceOptionsViewState and opens the save sheet.
                setOnAddToSavedPlacesBtnClickListener { emitPrepareAddToSavedPlaces(firstSuggestion) }
                setOnClickListener(View.OnClickListener {
                    onFirstSuggestionClick(firstSuggestion, calsaRen, it)
                })
            }
        }

        if (secondSuggestion != null) {
            secondSuggestionView.apply {
                setOnAddToSavedPlacesBtnClickListener { emitPrepareAddToSavedPlaces(secondSuggestion) }
                setOnClickListener(View.OnClickListener {
                    onSecondSuggestionClick(secondSuggestion, calsaRen, it)
                })
            }
        }
    }

    /**
     * Analytics are sent before routing. ADD_SAVED_PLACE entries go straight to the listener with
     * their tag; every other source becomes a SelectSuggestion intent. For example, with two
     * suggestions a click on the first sends rank 0 and allResultsCount 2.
     */
    private fun onFirstSuggestionClick(
        smartSuggestion: HomeSmartSuggestionsUiModel,
        calsaRen: List<HomeSmartSuggestionsUiModel>,
        view: View
    ) {
        trackSuggestionSelected(smartSuggestion, 0)
        when (smartSuggestion.suggestionSource) {
            HomeSmartSuggestionsUiModel.SuggestionSource.ADD_SAVED_PLACE -> {
                val suggestionData = smartSuggestion.suggestionData
                listener?.onSavedPlaceTagSelected(suggestionData.asAlmeTia().tag.toSavedPlaceUiModelTag())
            }
            else -> emitSelectSuggestion(smartSuggestion, 0, calsaRen.size)
        }
    }

    private fun onSecondSuggestionClick(
        smartSuggestion: HomeSmartSuggestionsUiModel,
        calsaRen: List<HomeSmartSuggestionsUiModel>,
        view: View
    ) {
        // Same as the first row with index 1: the intent gets rank 1, and analytics report
        // position 2.
        trackSuggestionSelected(smartSuggestion, 1)
        when (smartSuggestion.suggestionSource) {
            HomeSmartSuggestionsUiModel.SuggestionSource.ADD_SAVED_PLACE -> {
                val suggestionData = smartSuggestion.suggestionData
                listener?.onSavedPlaceTagSelected(suggestionData.asAlmeTia().tag.toSavedPlaceUiModelTag())
            }
            else -> emitSelectSuggestion(smartSuggestion, 1, calsaRen.size)
        }
    }

    /**
     * Replaces the click listeners that bindCalsaRen may have set on the same two views when
     * travel suggestions are shown.
     */
    private fun bindTravelSuggestionClicks(travelSuggestions: List<TravelSuggestionUiModel>) {
        val firstSuggestion = travelSuggestions.getOrNull(0)
        val firstSuggestionView = binding.firstSuggestion
        val secondSuggestion = travelSuggestions.getOrNull(1)
        val secondSuggestionView = binding.secondSuggestion

        if (firstSuggestion != null) {
            firstSuggestionView.setOnClickListener { onFirstTravelSuggestionClick(firstSuggestion, it) }
        }

        if (secondSuggestion != null) {
            secondSuggestionView.setOnClickListener { onSecondTravelSuggestionClick(secondSuggestion, it) }
        }
    }

    private fun onFirstTravelSuggestionClick(travelSuggestion: TravelSuggestionUiModel, view: View) {
        trackTravelSuggestionSelected(travelSuggestion.cityId, 0)
        // Travel selections take pickup or drop-off from getSuggestionSource, while regular
        // selections always use DROPOFF in their metadata.
        listener?.onTravelSuggestionSelected(travelSuggestion, getSuggestionSource())
    }

    private fun onSecondTravelSuggestionClick(travelSuggestion: TravelSuggestionUiModel, view: View) {
        trackTravelSuggestionSelected(travelSuggestion.cityId, 1)
        listener?.onTravelSuggestionSelected(travelSuggestion, getSuggestionSource())
    }

    private fun showSavePlaceDialog(
        place: AutoCompleteUiModel,
        home: SavedPlaceUiModel?,
        work: SavedPlaceUiModel?
    ) {
        // The sheet's callback turns the chosen tag and any existing place into a SavePlace
        // intent. The outcome comes back through savePlaceViewState, which reloads regular
        // suggestions on success.
        SavedPlaceSheet
            .newInstance(place, home, work) { selectedPlace: AutoCompleteUiModel,
                                             tag: SavedPlaceUiModel.SavedPlaceTag,
                                             existingPlace: SavedPlaceUiModel? ->
                savePlaceIntents.accept(HomeCalsaRenIntent.SavePlace(selectedPlace, tag, existingPlace))
            }.show(childFragmentManager, SavedPlaceSheet::class.java.simpleName)
    }

    private fun buildSelectSuggestion(
        suggestionIndex: Int,
        totalSuggestionsCount: Int
    ): HomeCalsaRenIntent.SelectSuggestion.Metadata {
        // rank is zero-based and field is always DROPOFF, whether or not a current location is
        // known.
        return HomeCalsaRenIntent.SelectSuggestion.Metadata(
            rank = suggestionIndex,
            allResultsCount = totalSuggestionsCount,
            field = PickupDropoffType.DROPOFF
        )
    }

    /**
     * Casts the host activity to BookingLandingActivity, so this path requires that activity.
     * Latitude and longitude are null when the place has no location. The when covers all five
     * suggestion types, one to one.
     */
    private fun toSuggestedPlace(selectedPlace: AutoCompleteUiModel): SelectedPlaceUiModel {
        return SelectedPlaceUiModel(
            selectedPlace.id,
            selectedPlace.titleFor(activity as BookingLandingActivity),
            selectedPlace.subtitle,
            selectedPlace.location?.lat,
            selectedPlace.location?.lng,
            type = when (selectedPlace.type) {
                AutoCompleteUiModel.SuggestionType.COORDINATES -> SelectedPlaceUiModel.PlaceType.COORDINATES
                AutoCompleteUiModel.SuggestionType.LOCATION -> SelectedPlaceUiModel.PlaceType.LOCATION
                AutoCompleteUiModel.SuggestionType.STATION -> SelectedPlaceUiModel.PlaceType.STATION
                AutoCompleteUiModel.SuggestionType.DISTRICT -> SelectedPlaceUiModel.PlaceType.DISTRICT
                AutoCompleteUiModel.SuggestionType.CITY -> SelectedPlaceUiModel.PlaceType.CITY
            }
        )
    }

    /** Bind views methods */
    private fun bindAlmeTiaItem(
        smartSuggestionTargetLayout: SmartSuggestionItemView,
        smartSuggestion: HomeSmartSuggestionsUiModel
    ) {
        // Only the HOME and WORK tags are drawn here, as a prompt with no title. A LOCATION tag
        // makes error() throw IllegalStateException.
        val suggestionData = smartSuggestion.suggestionData
        when (suggestionData.asAlmeTia().tag) {
            HomeSmartSuggestionsUiModel.SuggestionData.SavedPlaceTag.HOME -> {
                smartSuggestionTargetLayout.setSuggestionTypeIcon(R.drawable.ic_home_32)
                smartSuggestionTargetLayout.setSuggestionTitle(null)
                smartSuggestionTargetLayout.setSuggestionSubTitle(getString(R.string.add_location_to_home))
            }
            HomeSmartSuggestionsUiModel.SuggestionData.SavedPlaceTag.WORK -> {
                smartSuggestionTargetLayout.setSuggestionTypeIcon(R.drawable.ic_work_32)
                smartSuggestionTargetLayout.setSuggestionTitle(null)
                smartSuggestionTargetLayout.setSuggestionSubTitle(getString(R.string.add_location_to_work))
            }
            HomeSmartSuggestionsUiModel.SuggestionData.SavedPlaceTag.LOCATION -> error("Can't happen")
        }
    }

    private fun bindRecentSearchItem(
        smartSuggestionTargetLayout: SmartSuggestionItemView,
        smartSuggestion: HomeSmartSuggestionsUiModel
    ) {
        // The subtitle prefers the description. Without one it is the coordinates, for example lat
        // 52.5 and lng 13.4 give "52.5, 13.4", and without a location it is null.
        val recentSearch = smartSuggestion.suggestionData.asRecentSearch()
        val suggestionSubtitle = recentSearch.description ?: recentSearch.location?.let {
            "${it.lat}, ${it.lng}"
        }
        val suggestionTitle: String
        val suggestionIcon: Int
        when (recentSearch.savedPlaceTag) {
            // Untagged recent searches are the only case that calls showAddButton. Tagged ones
            // hide it because they are already saved.
            null -> {
                // A null or empty name falls back to the unnamed-place string, the same rule as
                // the LOCATION branch.
                suggestionTitle = recentSearch.name.takeIf {
                    it.isNullOrEmpty().not()
                } ?: getString(R.string.global_unnamedPlace)
                suggestionIcon = R.drawable.ic_recenet_32
                smartSuggestionTargetLayout.showAddButton()
            }
            HomeSmartSuggestionsUiModel.SuggestionData.SavedPlaceTag.HOME -> {
                suggestionTitle = getString(R.string.global_home)
                suggestionIcon = R.drawable.ic_home_16
                smartSuggestionTargetLayout.hideAddButton()
            }
            HomeSmartSuggestionsUiModel.SuggestionData.SavedPlaceTag.WORK -> {
                suggestionTitle = getString(R.string.global_work)
                suggestionIcon = R.drawable.ic_work_16
                smartSuggestionTargetLayout.hideAddButton()
            }
            HomeSmartSuggestionsUiModel.SuggestionData.SavedPlaceTag.LOCATION -> {
                suggestionTitle = (recentSearch.name?.takeIf {
                    it.isNullOrEmpty().not()
                }) ?: getString(R.string.global_unnamedPlace)
                suggestionIcon = R.drawable.ic_saved_places_32
                smartSuggestionTargetLayout.hideAddButton()
            }
        }

        smartSuggestionTargetLayout.setSuggestionTypeIcon(suggestionIcon)
        smartSuggestionTargetLayout.setSuggestionTitle(suggestionTitle)
        smartSuggestionTargetLayout.setSuggestionSubTitle(suggestionSubtitle)
    }

    private fun bindSavedPlaceItem(
        smartSuggestionTargetLayout: SmartSuggestionItemView,
        smartSuggestion: HomeSmartSuggestionsUiModel
    ) {
        val suggestionData = smartSuggestion.suggestionData
        val savedPlace = suggestionData.asSavedPlace()
        // With neither address nor alias the row is hidden and left unbound. This changes only
        // this row's visibility, after renderSuggestionsVisibility has already run.
        if (savedPlace.address == null && savedPlace.alias == null) {
            smartSuggestionTargetLayout.gone()
            return
        }

        // The address is the subtitle for every tag, even when it is null and only the alias is
        // present.
        val suggestionSubtitle = savedPlace.address
        smartSuggestionTargetLayout.setSuggestionSubTitle(suggestionSubtitle)
        smartSuggestionTargetLayout.hideAddButton()

        when (savedPlace.tag) {
            HomeSmartSuggestionsUiModel.SuggestionData.SavedPlaceTag.HOME -> {
                smartSuggestionTargetLayout.setSuggestionTypeIcon(R.drawable.ic_home_16)
                smartSuggestionTargetLayout.setSuggestionTitle(getString(R.string.global_home))
            }
            HomeSmartSuggestionsUiModel.SuggestionData.SavedPlaceTag.WORK -> {
                smartSuggestionTargetLayout.setSuggestionTypeIcon(R.drawable.ic_work_16)
                smartSuggestionTargetLayout.setSuggestionTitle(getString(R.string.global_work))
            }
            HomeSmartSuggestionsUiModel.SuggestionData.SavedPlaceTag.LOCATION -> {
                // Only custom locations use the alias as title; HOME and WORK use fixed strings.
                val suggestionTitle = savedPlace.alias ?: getString(R.string.global_unnamedPlace)
                smartSuggestionTargetLayout.setSuggestionTypeIcon(R.drawable.ic_saved_places_32)
                smartSuggestionTargetLayout.setSuggestionTitle(suggestionTitle)
            }
        }
    }

    private fun bindSmartSuggestionItems(calsaRen: List<HomeSmartSuggestionsUiModel>) {
        // Index 0 targets the first view and every other index targets the second.
        calsaRen.forEachIndexed { index, smartSuggestion ->
            val smartSuggestionTargetLayout = if (index == 0) binding.firstSuggestion else binding.secondSuggestion
            when (smartSuggestion.suggestionSource) {
                HomeSmartSuggestionsUiModel.SuggestionSource.RECENT_SEARCH -> bindRecentSearchItem(
                    smartSuggestionTargetLayout,
                    smartSuggestion
                )
                HomeSmartSuggestionsUiModel.SuggestionSource.SAVED_PLACE -> bindSavedPlaceItem(
                    smartSuggestionTargetLayout,
                    smartSuggestion
                )
                HomeSmartSuggestionsUiModel.SuggestionSource.ADD_SAVED_PLACE -> bindAlmeTiaItem(
                    smartSuggestionTargetLayout,
                    smartSuggestion
                )
            }
        }
    }

    private fun bindTravelSuggestionItems(travelSuggestions: List<TravelSuggestionUiModel>) {
        travelSuggestions.forEachIndexed { index, travelSuggestion ->
            val smartSuggestionTargetLayout = if (index == 0) binding.firstSuggestion else binding.secondSuggestion
            // Travel rows have no subtitle and all share one icon.
            smartSuggestionTargetLayout.setSuggestionTitle(travelSuggestion.name)
            smartSuggestionTargetLayout.setSuggestionSubTitle(null)
            smartSuggestionTargetLayout.setSuggestionTypeIcon(R.drawable.ic_smartpass_surface_32)
        }
    }

    private fun mapSuggestionSource(smartSuggestion: HomeSmartSuggestionsUiModel): SuggestionType {
        // The flag passed on tells whether a current location is known, so the same suggestion can
        // map to a different analytics type.
        return SuggestionType.fromCriteria(smartSuggestion.suggestionFiltrationCriteria, userCurrentLocation != null)
    }

    private fun mapSuggestionDetails(smartSuggestion: HomeSmartSuggestionsUiModel): RecentPlaceType {
        return RecentPlaceType.fromSuggestionModel(smartSuggestion)
    }

    private fun getSuggestionSource(): PickupDropoffType {
        // A known current location already fills the pickup, so the selection goes to the drop-off;
        // otherwise to the pickup.
        return if (userCurrentLocation == null) {
            PickupDropoffType.PICKUP
        } else {
            PickupDropoffType.DROPOFF
        }
    }

    private fun handleSelectedPlaceInfo(
        selectedPlace: AutoCompleteUiModel,
        selectedPlaceSuggestionInfoUiModel: SelectedPlaceSuggestionInfoUiModel?
    ) {
        // With a known location the place is converted and sent as a suggestion place. Without one
        // the title is resolved and the place is sent as a selected place, which is skipped if the
        // fragment has no activity.
        if (userCurrentLocation != null) {
            val suggestedPlace = toSuggestedPlace(selectedPlace)
            listener?.onSuggestionPlaceSelected(
                suggestedPlace,
                selectedPlaceSuggestionInfoUiModel
            )
        } else {
            activity?.let {
                listener?.onSelectedPlaceSelected(
                    selectedPlace.copy(title = selectedPlace.titleFor(it)),
                    selectedPlaceSuggestionInfoUiModel
                )
            }
        }
    }

    /**
     * Starting a load shows both rows with the given skeleton style. Ending it only stops the
     * shimmer, and the success handler sets visibility afterwards.
     */
    private fun setLoadingState(isLoading: Boolean, loadingStyle: SmartSuggestionItemView.LoadingStyle) {
        val firstSuggestionView = binding.firstSuggestion
        val secondSuggestionView = binding.secondSuggestion

        if (isLoading) {
            firstSuggestionView.applyLoadingStyle(loadingStyle)
            secondSuggestionView.applyLoadingStyle(loadingStyle)
            firstSuggestionView.visible()
            secondSuggestionView.visible()
        } else {
            firstSuggestionView.hideShimmer()
            secondSuggestionView.hideShimmer()
        }
    }

    private fun renderSuggestionsVisibility(suggestions: List<Any>) {
        val firstSuggestionView = binding.firstSuggestion
        val dividerView = binding.dividerView
        val secondSuggestionView = binding.secondSuggestion
        // The divider is shown only when both rows are visible. A size other than 0, 1 or 2
        // changes no visibility.
        when (suggestions.size) {
            0 -> {
                firstSuggestionView.gone()
                dividerView.gone()
                secondSuggestionView.gone()
            }
            1 -> {
                firstSuggestionView.visible()
                dividerView.gone()
                secondSuggestionView.gone()
            }
            2 -> {
                firstSuggestionView.visible()
                dividerView.visible()
                secondSuggestionView.visible()
            }
        }
    }

    private fun loadRegularSuggestions() {
        // categoryType is set before emitting, so reloadCategory repeats this load even before a
        // result arrives.
        categoryType = TripCategoryType.REGULAR
        listSuggestionsIntents.accept(HomeCalsaRenIntent.ListHomeCalsaRenIntent(userCurrentLocation))
    }

    private fun loadTravelSuggestions() {
        categoryType = TripCategoryType.TRAVEL
        travelIntents.accept(HomeCalsaRenIntent.ListTravelSuggestionsIntent)
    }

    /** Metrics methods */
    private fun trackSuggestionsCategory(category: TravelPassType) {
        // Sent before every selection event, with the pass type telling daily from travel.
        EventDispatcher.onActionSearchStart(
            ActionSearchStartEvent(
                ActionSearchStartEvent.SearchTrigger.DROP_OFF_SUGGESTIONS,
                category,
                ScreenAutoCompleteEvent.AutoCompleteSource.HOME_LANDING
            )
        )
    }

    private fun trackSuggestionSelected(smartSuggestion: HomeSmartSuggestionsUiModel, suggestionIndex: Int) {
        trackSuggestionsCategory(TravelPassType.DAILY)
        // The index is zero-based here but reported from 1, so the second row reports 2.
        EventDispatcher.onActionSelectSuggestion(
            ActionSelectSuggestion(
                suggestionIndex + 1,
                mapSuggestionSource(smartSuggestion),
                mapSuggestionDetails(smartSuggestion),
                ScreenEnabledState.fromBoolean(userCurrentLocation != null)
            )
        )
    }

    private fun trackSuggestionsShown(suggestions: List<Any>) {
        // The first element decides the category. A non-travel list is cast to the regular model,
        // and first() needs a non-empty list, which the callers guarantee by returning early. The
        // second slot's fields are null when only one suggestion exists.
        if (suggestions.first() is TravelSuggestionUiModel) {
            EventDispatcher.onHomeTravelSuggestionsLoaded()
        } else {
            EventDispatcher.onStatusHomeSuggestionsLoaded(
                StatusHomeSuggestionsLoaded(
                    mapSuggestionSource(suggestions[0] as HomeSmartSuggestionsUiModel),
                    mapSuggestionDetails(suggestions[0] as HomeSmartSuggestionsUiModel),
                    (suggestions.getOrNull(1) as HomeSmartSuggestionsUiModel?)?.let { mapSuggestionSource(it) },
                    (suggestions.getOrNull(1) as HomeSmartSuggestionsUiModel?)?.let { mapSuggestionDetails(it) },
                    TripType.DAILY,
                    ScreenEnabledState.fromBoolean(userCurrentLocation != null)
                )
            )
        }
    }

    private fun trackTravelSuggestionSelected(cityId: String, suggestionIndex: Int) {
        trackSuggestionsCategory(TravelPassType.TRAVEL)
        // The city id is sent together with the one-based position, the same numbering as regular
        // selections.
        EventDispatcher.onActionSelectTravelSuggestion(ActionSelectTravelSuggestion(suggestionIndex + 1, cityId))
    }

    /** Intent methods */
    private fun emitPrepareAddToSavedPlaces(smartSuggestion: HomeSmartSuggestionsUiModel) {
        // Reads the data as a recent search; the add button is shown only for untagged recent
        // searches. The unnamed-place string goes along with it.
        prepareSavedPlaceIntents.accept(
            HomeCalsaRenIntent.PrepareAddToSavedPlaces(
                smartSuggestion.suggestionData.asRecentSearch(),
                getString(R.string.global_unnamedPlace)
            )
        )
    }

    private fun emitSelectSuggestion(
        suggestion: HomeSmartSuggestionsUiModel,
        suggestionIndex: Int,
        totalSuggestionsCount: Int
    ) {
        // Carries the suggestion, its rank metadata, the current location as it is now and the
        // unnamed-place string. The result comes back in selectPlaceViewState.
        selectSuggestionIntents.accept(
            HomeCalsaRenIntent.SelectSuggestion(
                suggestion,
                buildSelectSuggestion(suggestionIndex, totalSuggestionsCount),
                userCurrentLocation,
                getString(R.string.global_unnamedPlace)
            )
        )
    }

}
