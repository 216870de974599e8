/*
 * Shows up to two home place suggestions inside a widget host, driven by the device location and
 * by view states from HomeCalsaRenProcessor. Loading starts in onStart and again whenever the host
 * sends MapEvent.Dismissed. It requests a location and pushes a ListHomeCalsaRenIntent onto the
 * intents stream, or asks the host to remove the SMART_SUGGESTIONS widget when no location is
 * available. render consumes each sub-state: list results toggle, bind and track the two item
 * views; save-place options open a SavedPlaceSheet whose choice returns as a SavePlace intent; a
 * successful save reloads; a selected place goes to the host as MapEvent.OnSuggestionSelected.
 * Both selection paths read the current location from latestViewState and throw if it is absent.
 */
package io.galvito.customer.features.home.widgets.calsaRen

import app.analytics.events.ActionSearchStartEvent
import app.analytics.events.ActionSelectSuggestion
import app.analytics.events.RecentPlaceType
import app.analytics.events.ScreenAutoCompleteEvent
import app.analytics.events.ScreenEnabledState
import app.analytics.events.StatusHomeSuggestionsLoaded
import app.analytics.events.SuggestionType
import app.analytics.events.TravelPassType
import app.analytics.events.TripType
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.autocomplete.processor.PickupDropoffType
import app.ui.binding.SuggestionScrollBinding
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.galvito.customer.common.location.LocationManager
import io.galvito.presentation.features.booking.landing.calsaRen.HomeCalsaRenIntent
import app.logging.LogManager
import app.injection5.toDisplayModel
import app.place.AutoCompleteUiModel
import app.place.CoordinatesUiModel
import app.place.SelectedPlaceSuggestionInfoUiModel
import resources.R
import app.savedplaces.ui.SavedPlaceSheet
import app.place.state.CurrentLocationViewState
import app.place.state.HomeCalsaRenViewState
import app.place.state.HomeCalsaRenProcessor
import app.dispatch.EventDispatcher
import app.ui.model.HomeSmartSuggestionUiModel
import app.ui.model.SavedPlaceUiModel
import app.ext.gone
import app.ext.showToast
import app.ext.visible
import widgetbase.BaseWidgetFragment
import app.events2.MapEvent
import app.session2.StateHost
import app.session2.StateProvider
import app.session2.WidgetEvent
import app.session2.findWidgetHost
import app.session2.sendWidgetEvent
import widget.model.WidgetType

/**
 * Acts as a StateHost so it can reach the enclosing widget host's session state and send widget
 * and map events to it.
 */
class CalsaRenWidgetFragment :
    BaseWidgetFragment<SuggestionScrollBinding, HomeCalsaRenIntent, HomeCalsaRenViewState>(),
    StateHost {
    companion object {
        fun newInstance(): CalsaRenWidgetFragment = CalsaRenWidgetFragment()
    }

    /**
     * Must be assigned before the base class calls getPresenter, or the lateinit access throws.
     */
    lateinit var viewModel: HomeCalsaRenProcessor

    override fun getPresenter(): HomeCalsaRenProcessor {
        return viewModel
    }

    /**
     * Reloads on every start, so the suggestions are refreshed each time the fragment becomes
     * visible again.
     */
    override fun onStart() {
        super.onStart()
        loadSuggestions()
    }

    override fun getIntentStream() = intents

    /**
     * Returns null when the fragment is not inside a widget host; callers must handle that case.
     */
    override fun getStateProvider(): StateProvider? {
        return findWidgetHost()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so map events are observed only between the view's onStart
        // and onStop and the subscription cannot outlive the view.
        viewLifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                private var disposable: Disposable? = null

                override fun onStart(owner: LifecycleOwner) {
                    // hide() exposes the host's actions only as a plain stream, the filter keeps
                    // MapEvent instances only, and stream errors are logged instead of crashing.
                    getStateProvider()?.sessionState?.actions
                        ?.hide()
                        ?.filter { event -> event is MapEvent }
                        ?.map { it as MapEvent }
                        ?.subscribe({ onEvent(it) }, { LogManager.logException(it) })
                        .apply {
                            // Without a widget host there is nothing to observe
                            disposable = this ?: run {
                                LogManager.logDebug("no widget host found")
                                Disposables.empty()
                            }
                        }
                }

                override fun onStop(owner: LifecycleOwner) {
                    // Disposing here pairs with the subscription made in onStart, so a restart
                    // never leaves two subscriptions running.
                    disposable?.dispose()
                    super.onStop(owner)
                }

                // Only a dismissal triggers a reload; every other MapEvent is ignored.
                fun onEvent(event: MapEvent) {
                    when (event) {
                        is MapEvent.Dismissed -> loadSuggestions()
                        else -> {}
                    }
                }
            },
        )
    }

    override fun render(viewState: HomeCalsaRenViewState) {
        val listCalsaRenViewState = viewState.listCalsaRenViewState
        val savePlaceOptionsViewState = viewState.savePlaceOptionsViewState
        val savePlaceViewState = viewState.savePlaceViewState
        val selectPlaceViewState = viewState.selectPlaceViewState
        val currentLocationViewState = viewState.currentLocationViewState

        // The early return on an empty list runs after showSuggestions has hidden both views, so
        // trackSuggestionsShown never indexes suggestions[0] on an empty list.
        listCalsaRenViewState.consume {
            onLoading { setLoading(it) }
            onSuccess {
                showSuggestions(it)
                if (it.isEmpty()) return@onSuccess

                trackSuggestionsShown(it)
                bindSuggestions(it)
                bindSuggestionItems(it)
            }
        }
        savePlaceOptionsViewState.consume {
            onSuccess {
                showSavePlaceDialog(it.place, it.home, it.work)
            }
        }
        savePlaceViewState.consume {
            onSuccess {
                loadSuggestions()
            }
            // A null error message falls back to the generic retry string.
            onError {
                showToast(it ?: getString(R.string.global_genericErrorWithRetry))
            }
        }
        selectPlaceViewState.consume {
            onSuccess {
                navigateToSelectedPlace(it.selectedPlace, it.selectedPlaceSuggestionInfo)
            }
        }
        // Consumed with no handlers; the latest current-location value is read later through
        // latestViewState when a suggestion is selected.
        currentLocationViewState.consume {
        }
    }

    override fun createBinding(): SuggestionScrollBinding {
        return SuggestionScrollBinding.inflate(layoutInflater)
    }

    /**
     * Hides both item views first, then follows one of two outcomes. A location leads to a list
     * intent. A missing location manager or a null location removes the widget, and in that case
     * the views stay hidden.
     */
    private fun loadSuggestions() {
        setLoading(true)
        with(resolveLocationManager()) {
            this?.run {
                requestLocation({
                    it?.let {
                        intents.accept(
                            HomeCalsaRenIntent.ListHomeCalsaRenIntent(it),
                        )
                    } ?: kotlin.run {
                        showCalsaRenPrompt()
                    }
                })
            } ?: kotlin.run {
                showCalsaRenPrompt()
            }
        }
    }

    /**
     * lazy runs createLocationManager once and caches the result, including null, so a fragment
     * whose activity is not an AppCompatActivity never retries.
     */
    private val locationManager: LocationManager? by lazy { createLocationManager() }

    private fun resolveLocationManager() = locationManager

    /**
     * Builds the trip for the host. Pickup is the user's current coordinates under the localized
     * "your location" title, and drop-off is the selected place converted with the fragment
     * context.
     */
    private fun navigateToSelectedPlace(
        selectedPlace: AutoCompleteUiModel,
        selectedPlaceSuggestionInfo: SelectedPlaceSuggestionInfoUiModel?,
    ) {
        val currentLocationState =
            latestViewState[CurrentLocationViewState::class.java] as CurrentLocationViewState
        // error() throws IllegalStateException; a location is expected because suggestions load
        // only after requestLocation returned one.
        val currentLocation =
            currentLocationState.payload?.currentLocation
                ?: error("Location must be available by now")
        sendWidgetEvent(
            MapEvent.OnSuggestionSelected(
                pickup =
                    CoordinatesUiModel(
                        title = getString(R.string.searchYourLocation_label_title),
                        latitude = currentLocation.lat,
                        longitude = currentLocation.lng,
                    ),
                dropOff = selectedPlace.toDisplayModel(requireContext()),
                userCurrentLocation = currentLocation,
                suggestionMetadata = selectedPlaceSuggestionInfo,
            ),
        )
    }

    /**
     * Only hides views; passing false does nothing, and visibility comes back through
     * showSuggestions when results arrive.
     */
    private fun setLoading(isLoading: Boolean) =
        with(binding) {
            if (isLoading) {
                firstSuggestionView.gone()
                secondSuggestionView.gone()
            }
        }

    private fun showSuggestions(suggestions: List<HomeSmartSuggestionUiModel>) =
        with(binding) {
            // Sizes above two show both items, since only the first two suggestions are bound.
            when (suggestions.size) {
                0 -> {
                    firstSuggestionView.gone()
                    secondSuggestionView.gone()
                }

                1 -> {
                    firstSuggestionView.visible()
                    secondSuggestionView.gone()
                }

                2 -> {
                    firstSuggestionView.visible()
                    secondSuggestionView.visible()
                }

                else -> {
                    firstSuggestionView.visible()
                    secondSuggestionView.visible()
                }
            }
        }

    /**
     * Returns null when the activity is absent or not an AppCompatActivity; loadSuggestions then
     * removes the widget.
     */
    private fun createLocationManager(): LocationManager? {
        val appcompatActivity = activity as? AppCompatActivity ?: return null
        return LocationManager(appcompatActivity)
    }

    private fun trackDropOffSuggestions() {
        EventDispatcher.onActionSearchStart(
            ActionSearchStartEvent(
                trigger = ActionSearchStartEvent.SearchTrigger.DROP_OFF_SUGGESTIONS,
                category = TravelPassType.DAILY,
                source = ScreenAutoCompleteEvent.AutoCompleteSource.HOME_LANDING,
            ),
        )
    }

    /**
     * Sends the selection event and then a search-start event, in that order, for each click.
     */
    private fun trackSuggestionClick(
        suggestion: HomeSmartSuggestionUiModel,
        suggestionIndex: Int,
    ) {
        val recentPlace = RecentPlaceType.fromSuggestionModel(suggestion)
        val suggestionType =
            SuggestionType.fromCriteria(suggestion.suggestionFiltrationCriteria, true)
        // The index is reported 1-based, so a tap on the first view (index 0) is sent as 1.
        EventDispatcher.onActionSelectSuggestion(
            ActionSelectSuggestion(
                suggestionIndex = suggestionIndex + 1,
                suggestionType = suggestionType,
                suggestionSource = recentPlace,
                locationState = ScreenEnabledState.ENABLED_SCREEN,
            ),
        )

        trackDropOffSuggestions()
    }

    /**
     * Needs a non-empty list because it reads suggestions[0] directly; with a single suggestion
     * both second-suggestion fields are sent as null.
     */
    private fun trackSuggestionsShown(suggestions: List<HomeSmartSuggestionUiModel>) {
        EventDispatcher.onStatusHomeSuggestionsLoaded(
            StatusHomeSuggestionsLoaded(
                firstSuggestionType =
                    SuggestionType.fromCriteria(
                        suggestions[0].suggestionFiltrationCriteria,
                        true,
                    ),
                firstSuggestionSource = RecentPlaceType.fromSuggestionModel(suggestions[0]),
                secondSuggestionType =
                    suggestions.getOrNull(1)?.let {
                        SuggestionType.fromCriteria(
                            it.suggestionFiltrationCriteria,
                            true,
                        )
                    },
                secondSuggestionSource =
                    suggestions.getOrNull(1)?.let {
                        RecentPlaceType.fromSuggestionModel(
                            it,
                        )
                    },
                source = TripType.DAILY,
                locationState = ScreenEnabledState.ENABLED_SCREEN,
            ),
        )
    }

    /**
     * Turns the suggestion into a recent search and passes an "unnamed place" title, which the
     * processor answers with a save-place options state that opens the sheet.
     */
    private fun prepareAddToSavedPlaces(smartSuggestion: HomeSmartSuggestionUiModel) {
        intents.accept(
            HomeCalsaRenIntent.PrepareAddToSavedPlaces(
                smartSuggestion.suggestionData.asRecentSearch(),
                getString(R.string.global_unnamedPlace),
            ),
        )
    }

    /**
     * Unlike the analytics index, rank stays 0-based here, and allResultsCount is the full list
     * size even though at most two views are bound.
     */
    private fun selectSuggestion(
        suggestion: HomeSmartSuggestionUiModel,
        suggestionIndex: Int,
        totalSuggestionsCount: Int,
    ) {
        // Same current-location precondition as navigateToSelectedPlace: it throws if no location
        // is in the latest view state.
        val currentLocationState =
            latestViewState[CurrentLocationViewState::class.java] as CurrentLocationViewState
        val currentLocation =
            currentLocationState.payload?.currentLocation
                ?: error("Location must be available by now")
        intents.accept(
            HomeCalsaRenIntent.SelectSuggestion(
                selectedSuggestion = suggestion,
                metadata =
                    HomeCalsaRenIntent.SelectSuggestion.Metadata(
                        rank = suggestionIndex,
                        allResultsCount = totalSuggestionsCount,
                        field = PickupDropoffType.DROPOFF,
                    ),
                userCurrentLocation = currentLocation,
                titleAlternative = getString(R.string.global_unnamedPlace),
            ),
        )
    }

    /**
     * Does not show a prompt; it asks the host to remove the SMART_SUGGESTIONS widget.
     */
    private fun showCalsaRenPrompt() {
        sendWidgetEvent(
            WidgetEvent.OnRemoveWidget(WidgetType.SMART_SUGGESTIONS),
        )
    }

    /**
     * Makes the content visible and binds at most the first two items; later items in the list are
     * not displayed.
     */
    private fun bindSuggestions(calsaRen: List<HomeSmartSuggestionUiModel>) {
        binding.contentLayout.visible()

        calsaRen.getOrNull(0)?.let {
            binding.firstSuggestionView.bind(it)
        }

        calsaRen.getOrNull(1)?.let {
            binding.secondSuggestionView.bind(it)
        }
    }

    private fun bindSuggestionItems(suggestions: List<HomeSmartSuggestionUiModel>) {
        // Index 0 maps to the first view and every other index to the second view; listeners are
        // set again on each successful render, replacing earlier ones.
        suggestions.indices.forEach {
            val itemView =
                if (it == 0) {
                    binding.firstSuggestionView
                } else {
                    binding.secondSuggestionView
                }

            itemView.setAddToSavedPlacesBtnClickListener { targetSuggestion ->
                prepareAddToSavedPlaces(targetSuggestion)
            }

            // `it` here is the captured list index, not the clicked suggestion, and it becomes
            // both the tracked position and the selection rank.
            itemView.setOnSuggestionClickedListener { suggestion ->
                trackSuggestionClick(suggestion, it)
                selectSuggestion(suggestion, it, suggestions.size)
            }

            // Records the click as a selection and then asks the host to start saving a place,
            // using the tag converted from the suggestion data.
            itemView.setOnAlmeTiaClickListener { suggestion ->

                trackSuggestionClick(suggestion, it)

                sendWidgetEvent(
                    MapEvent.OnSavePlaceRequested(
                        savedPlaceTag =
                            suggestion.suggestionData.asAlmeTia()
                                .tag.toSavedPlaceUiModelTag(),
                    ),
                )
            }
        }
    }

    /**
     * The sheet is shown on childFragmentManager under the class's simple name; its callback
     * forwards the chosen place, tag and existing saved place as a SavePlace intent, whose success
     * reloads the suggestions.
     */
    private fun showSavePlaceDialog(
        place: AutoCompleteUiModel,
        home: SavedPlaceUiModel?,
        work: SavedPlaceUiModel?,
    ) {
        SavedPlaceSheet
            .newInstance(
                place = place,
                home = home,
                work = work,
            ) { selectedPlace, tag, savedPlace ->
                intents.accept(
                    HomeCalsaRenIntent.SavePlace(
                        selectedPlace,
                        tag,
                        savedPlace,
                    ),
                )
            }.show(childFragmentManager, SavedPlaceSheet::class.java.simpleName)
    }
}
