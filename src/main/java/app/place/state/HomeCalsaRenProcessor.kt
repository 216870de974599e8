/*
 * Turns the home screen's intents into one view state. bind splits the intent stream by type into
 * five channels, each of which runs use cases to map an intent to an event. A single coroutine
 * folds whichever event arrives next into a HomeCalsaRenViewState and pushes it to stateSubject.
 * Failures in the suggestion, save and selection paths are logged and replaced by fallback events
 * instead of escaping. The private helpers convert between the home suggestion model, the
 * autocomplete model and the search request sent when a place is picked, and nothing is published
 * until bind has been called.
 */
package app.place.state

import app.ui.model.HomeSmartSuggestionUiModel
import app.ui.model.LocationUiModel
import app.model2.SavedPlaceItem
import app.model2.Coordinates
import app.model2.SearchSuggestionItem
import app.model2.DateTimeItem
import app.model2.SelectedSavedPlaceItem
import app.model2.HomeSearchTab
import app.place.AutoCompleteUiModel
import app.place.AutoCompleteUiModel.SuggestionTag
import app.place.AutoCompleteUiModel.SuggestionType
import app.place.SelectedPlaceSuggestionInfoUiModel
import app.autocomplete.processor.PickupDropoffType
import app.domain.DeleteUserUseCase
import app.domain.FetchUserUseCase
import app.domain.GetCurrentUserUseCase
import app.domain.SetUserAddressUseCase
import app.domain.UpdateUserSettingsUseCase
import app.domain.UpdateUserProfileUseCase
import app.user.usecase.UpdateUserProfileUseCase as SelectPlaceUseCase
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.rx.openSubscription
import app.state.Named
import calsaren.usecase.CalsaRenRequestUseCase
import calsaren.usecase.CalsaRenUseCase
import app.place.state.HomeEvent.ResultEvent
import app.place.state.HomeEvent.SelectPlaceEvent
import app.place.state.HomeEvent.ShowSaveOptions
import app.place.state.HomeEvent.CalsaRenEvent
import app.place.state.HomeEvent.TravelSuggestionsEvent
import io.galvito.presentation.features.booking.landing.calsaRen.HomeCalsaRenIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The backgroundDispatcher goes only to ChannelMapper, and the use cases are held for the channel
 * blocks in bind. The saved-places cache is read both when preparing save options and when
 * building the home and work fallback.
 */
class HomeCalsaRenProcessor(
    backgroundDispatcher: CoroutineDispatcher,
    private val getHomeCalsaRenUseCase: CalsaRenRequestUseCase,
    private val getSavedPlacesCacheUseCase: GetCurrentUserUseCase,
    private val almeTiaRemoteUseCase: UpdateUserProfileUseCase,
    private val almeTiaCacheUseCase: DeleteUserUseCase,
    private val editSavedPlaceRemoteUseCase: SetUserAddressUseCase,
    private val getTravelSuggestionsUseCase: CalsaRenUseCase,
    private val editSavedPlaceCacheUseCase: FetchUserUseCase,
    private val selectPlaceUseCase: SelectPlaceUseCase,
    private val selectSavedPlaceUseCase: UpdateUserSettingsUseCase,
) :
    ChannelMapper(backgroundDispatcher) {
    /**
     * A BehaviorRelay keeps the latest state, so a subscriber that arrives late still receives the
     * most recent HomeCalsaRenViewState; it is written only from the fold loop in bind.
     */
    override val stateSubject: BehaviorRelay<HomeCalsaRenViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {
        // Each mapToResult call gets the intents of one type, an event that the fold below turns
        // into a loading state, and a block that maps one intent to one result event; the fold
        // receives from the returned channels.
        val travelSuggestionsChannel = mapToResult(
            intents.ofType(HomeCalsaRenIntent.ListTravelSuggestionsIntent::class.java).openSubscription(),
            TravelSuggestionsEvent.TravelSuggestionsEmpty
        ) { intent ->
                try {
                    // Travel suggestions are converted one by one into search suggestions, so an
                    // empty use-case result yields a Success with an empty list.
                    val travelSuggestions = getTravelSuggestionsUseCase.fetchCalsaRen()
                    TravelSuggestionsEvent.Success(travelSuggestions.map {
                        ServiceLocator.fareMapper2.toApi(it).toSearchSuggestion()
                    })
                } catch (e: Exception) {
                    // A failure is logged with the intent and still reported as Success with no
                    // items, so the travel list leaves its loading state instead of showing an
                    // error.
                    logException(args = intent, throwable = e)
                    TravelSuggestionsEvent.Success(emptyList())
                }
            }

        val suggestionsChannel = mapToResult(
            intents.ofType(HomeCalsaRenIntent.ListHomeCalsaRenIntent::class.java).openSubscription(),
            CalsaRenEvent.CalsaRenEmpty
        ) { intent ->
                intent as HomeCalsaRenIntent.ListHomeCalsaRenIntent
                // The user location is optional; when it is null the fetch is made with a null
                // location and the HOME tab.
                try {
                    val suggestions = getHomeCalsaRenUseCase.fetchSuggestions(
                        intent.userCurrentLocation?.let { ServiceLocator.locationMapper.toDomain(it) },
                        HomeSearchTab.HOME
                    )
                    // The current location from the intent is carried along so the fold can update
                    // the current-location state in the same step as the list.
                    CalsaRenEvent.Success(
                        suggestions.map { ServiceLocator.searchItemMapper.toApi(it) },
                        intent.userCurrentLocation
                    )
                } catch (e: Exception) {
                    // On failure the list falls back to the two home and work entries from the
                    // cache, so the screen still shows something; if that cache read throws too,
                    // the exception is not caught here.
                    logException(args = intent, throwable = e)
                    CalsaRenEvent.Success(fetchHomeAndWork(), intent.userCurrentLocation)
                }
            }

        // No second argument is passed here, unlike the other channels, so the fold has no loading
        // step for the save options state.
        val updateHomeAndWorkChannel = mapToResult(
            intents.ofType(HomeCalsaRenIntent.PrepareAddToSavedPlaces::class.java).openSubscription()
        ) { intent ->
                intent as HomeCalsaRenIntent.PrepareAddToSavedPlaces
                val savedPlaces = getSavedPlacesCacheUseCase.execute()
                // Only the first saved place with each tag counts; further places with the same
                // tag are ignored, and a missing one becomes null.
                val homeSuggestion = savedPlaces.firstOrNull { it.tag == SavedPlaceItem.SavedPlaceTag.HOME }
                val workSuggestion = savedPlaces.firstOrNull { it.tag == SavedPlaceItem.SavedPlaceTag.WORK }
                // The recent search becomes the place to save, paired with the existing home and
                // work entries so the user can see what a save would replace.
                ShowSaveOptions(
                    recentSearchToPlace(intent.recentSearchSuggestionData, intent.titleAlternative),
                    homeSuggestion?.let { ServiceLocator.savedPlaceMapper.toDomain(it) },
                    workSuggestion?.let { ServiceLocator.savedPlaceMapper.toDomain(it) }
                )
            }

        val savePlaceChannel = mapToResult(
            intents.ofType(HomeCalsaRenIntent.SavePlace::class.java).openSubscription(),
            ResultEvent.ResultIdle
        ) { intent ->
                intent as HomeCalsaRenIntent.SavePlace
                // The id of the already-saved place decides between creating and editing below; it
                // is null when the intent carries no saved place.
                val currentSavedPlaceId = intent.currentlySavedPlace?.id
                // The place being saved must have a location; after the non-null assertion the
                // next line reads lng directly.
                val latitude = intent.place.location!!.lat
                val longitude = intent.place.location.lng
                val title1 = intent.place.title
                // With no subtitle the title doubles as the address; for example, title "Office"
                // and subtitle null give title2 "Office".
                val title2 = intent.place.subtitle ?: title1
                val recentSearchId = intent.place.recentSearchId
                val tag = ServiceLocator.savedPlaceTypeMapper.toRemote(intent.tag)
                // In both branches the remote call runs first and its returned place is then
                // written to the cache, so the cache changes only after the remote call has
                // returned.
                try {
                    // A place without an id is new; otherwise the existing saved place is updated
                    if (currentSavedPlaceId == null) {
                        val savedPlace = almeTiaRemoteUseCase.execute(
                            latitude, longitude, title1, title2, tag, recentSearchId
                        )
                        almeTiaCacheUseCase.execute(savedPlace)
                    } else {
                        // The edited place is a copy of the current saved place with the new
                        // coordinates, alias and address, keeping its id and other fields, then
                        // mapped to the remote form.
                        val place = ServiceLocator.savedPlaceMapper.toRemote(
                            intent.currentlySavedPlace!!.copy(
                                lat = latitude, lng = longitude, alias = title1, address = title2
                            )
                        )
                        val savedPlace = editSavedPlaceRemoteUseCase.execute(place, recentSearchId)
                        editSavedPlaceCacheUseCase.execute(savedPlace)
                    }
                    // ResultEmpty signals success to the fold, which marks the save state as
                    // successful; any exception from either call becomes ResultEvent.Error with
                    // the throwable.
                    ResultEvent.ResultEmpty
                } catch (e: Exception) {
                    logException(args = intent, throwable = e)
                    ResultEvent.Error(e)
                }
            }

        // Selecting a suggestion first converts it to a place and then reports the selection
        // upstream; both results, plus the rank from the metadata, go into one Success event.
        val selectPlaceChannel =
            mapToResult(
                intents.ofType(HomeCalsaRenIntent.SelectSuggestion::class.java).openSubscription(),
                SelectPlaceEvent.SelectPlaceEmpty
            ) {
                    it as HomeCalsaRenIntent.SelectSuggestion
                    val place = suggestionToPlace(
                        it.selectedSuggestion, it.titleAlternative
                    )
                    // selectSuggestion returns null when the use case fails, so Success is still
                    // emitted with null selection info and the fold still records the local place.
                    val selectedPlace = selectSuggestion(it, place)

                    SelectPlaceEvent.Success(
                        place,
                        selectedPlace,
                        it.metadata.rank,
                    )
                }


        // Folds every incoming event into the view state and publishes the result
        launch {
            // The state lives only inside this coroutine and is replaced by a copy on each event,
            // so the branches never mutate shared data.
            var state = HomeCalsaRenViewState()
            // The loop ends when the coroutine is cancelled; select suspends until one of the five
            // channels has an event and takes just that one.
            while (isActive) {
                // Each branch returns a new state built from the previous one, so fields an event
                // does not touch keep their last value; for example, a save result leaves the
                // suggestion list as it was.
                state = select {
                    suggestionsChannel.onReceive { event ->
                        when (val event = event as CalsaRenEvent) {
                            is CalsaRenEvent.CalsaRenEmpty -> state.copy(
                                listCalsaRenViewState = state.listCalsaRenViewState.withLoading()
                            )

                            is CalsaRenEvent.Success -> state.copy(
                                listCalsaRenViewState = state.listCalsaRenViewState.withSuccess(
                                    event.calsaRen
                                ),
                                currentLocationViewState = state.currentLocationViewState.withSuccess(
                                    CurrentLocationViewState.Payload(event.currentLocation)
                                )
                            )
                        }
                    }
                    // Save options arrive already as a payload, so this branch always produces a
                    // success state.
                    updateHomeAndWorkChannel.onReceive { event ->
                        event as ShowSaveOptions
                        state.copy(
                            savePlaceOptionsViewState = state.savePlaceOptionsViewState.withSuccess(
                                SavePlaceOptionsViewState.SavePlaceOptions(event.place, event.home, event.work)
                            )
                        )
                    }
                    // ResultIdle maps to loading, ResultEmpty to success, and Error to a failure
                    // carrying the message derived from the throwable.
                    savePlaceChannel.onReceive { event ->
                        when (val event = event as ResultEvent) {
                            is ResultEvent.ResultIdle -> state.copy(
                                savePlaceViewState = state.savePlaceViewState.withLoading()
                            )

                            is ResultEvent.ResultEmpty -> state.copy(
                                savePlaceViewState = state.savePlaceViewState.withSuccess()
                            )

                            is ResultEvent.Error -> state.copy(
                                savePlaceViewState = state.savePlaceViewState.withFailure(getErrorMessage(event.throwable))
                            )
                        }
                    }
                    // The payload keeps the place, the optional selection info and the rank,
                    // passed as the index of the chosen item.
                    selectPlaceChannel.onReceive { event ->
                        when (val event = event as SelectPlaceEvent) {
                            is SelectPlaceEvent.SelectPlaceEmpty -> state.copy(
                                selectPlaceViewState = state.selectPlaceViewState.withLoading()
                            )

                            is SelectPlaceEvent.Success -> state.copy(
                                selectPlaceViewState = state.selectPlaceViewState.withSuccess(
                                    SelectPlaceViewState.SelectPlacePayload(event.selectedPlace, event.selectedPlaceSuggestionInfo, event.selectedPlaceIndex)
                                )
                            )
                        }
                    }
                    // TravelSuggestionsEmpty is matched as an object value rather than by type.
                    travelSuggestionsChannel.onReceive { event ->
                        when (val event = event as TravelSuggestionsEvent) {
                            TravelSuggestionsEvent.TravelSuggestionsEmpty -> state.copy(
                                listTravelSuggestionsViewState = state.listTravelSuggestionsViewState.withLoading()
                            )

                            is TravelSuggestionsEvent.Success -> state.copy(
                                listTravelSuggestionsViewState = state.listTravelSuggestionsViewState.withSuccess(
                                    event.travelSuggestions
                                )
                            )
                        }
                    }
                }
                // The state is published after every event, even when an event leaves it
                // unchanged.
                stateSubject.accept(state)
            }
        }
    }

    // Home and work entries from the cached saved places, or add-place prompts where one is missing
    private suspend fun fetchHomeAndWork(): List<HomeSmartSuggestionUiModel> {
        // Reads the same cached saved places as the save-options channel and is used only as the
        // fallback when fetching the suggestions fails.
        val savedPlaces = getSavedPlacesCacheUseCase.execute()
        val homeSuggestion = savedPlaces.firstOrNull { it.tag == SavedPlaceItem.SavedPlaceTag.HOME }
        val workSuggestion =
            savedPlaces.firstOrNull { it.tag == SavedPlaceItem.SavedPlaceTag.WORK }
        // A missing tag is replaced by an add-place prompt; for example, a cache holding only a
        // WORK place gives the home add prompt followed by the work entry.
        val home = homeSuggestion?.mapToSuggestion(isHome = true)
            ?: homeAddSuggestion()
        val work = workSuggestion?.mapToSuggestion(isHome = false)
            ?: workAddSuggestion()
        // The list always has two entries, home first and work second.
        return listOf(home, work)
    }

    /**
     * Builds the autocomplete model for a recent search, used both for saving it and for selecting
     * it.
     */
    private fun recentSearchToPlace(
        recentSearchData: HomeSmartSuggestionUiModel.SuggestionData.RecentSearchSuggestionData,
        titleAlt: String
    ): AutoCompleteUiModel {
        // The saved-place tag of the search chooses the suggestion tag. No tag means a plain
        // recent search, HOME and WORK keep their meaning, and any other tag counts as a general
        // saved place.
        val type = when (recentSearchData.savedPlaceTag) {
            null -> SuggestionTag.Recent
            HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.HOME -> SuggestionTag.Home
            HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.WORK -> SuggestionTag.Work
            else -> SuggestionTag.Saved
        }
        // The recent search id serves as both id and recentSearchId. An empty or null name falls
        // back to titleAlt. A missing description falls back to the coordinates, so a location of
        // 52.5 and 13.4 gives the subtitle "52.5, 13.4"; with neither description nor location the
        // subtitle is null.
        return AutoCompleteUiModel(
            id = recentSearchData.id,
            recentSearchId = recentSearchData.id,
            title = recentSearchData.name?.takeIf { it.isNotEmpty() } ?: titleAlt,
            subtitle = recentSearchData.description
                ?: recentSearchData.location?.run { "$lat, $lng" },
            location = recentSearchData.location,
            type = when (recentSearchData.type) {
                // Station and coordinate locations map to the matching suggestion types; the when
                // has no else, so it must cover every location type.
                HomeSmartSuggestionUiModel.SuggestionData.RecentSearchSuggestionData.SuggestionLocationType.STATION -> SuggestionType.STATION
                HomeSmartSuggestionUiModel.SuggestionData.RecentSearchSuggestionData.SuggestionLocationType.COORDS -> SuggestionType.COORDINATES
            },
            tag = type,
            advancedSearchSuggestionId = recentSearchData.advancedSuggestionId
        )
    }

    /**
     * Builds the autocomplete model for a saved place, which is always treated as coordinates.
     */
    private fun savedPlaceToPlace(
        data: HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceSuggestionData,
        alias: String
    ): AutoCompleteUiModel {
        // The alias falls back to the given alias and the address to "lat, lng" text; for example,
        // 48.1 and 11.6 with no address give the subtitle "48.1, 11.6".
        return AutoCompleteUiModel(
            id = data.id,
            title = data.alias ?: alias,
            subtitle = data.address ?: "${data.lat}, ${data.lng}",
            location = LocationUiModel(data.lat, data.lng),
            type = SuggestionType.COORDINATES,
            tag = when (data.tag) {
                // HOME and WORK keep their own tags, and every other saved-place tag becomes
                // Saved.
                HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.HOME -> SuggestionTag.Home
                HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.WORK -> SuggestionTag.Work
                else -> SuggestionTag.Saved
            },
        )
    }

    /**
     * Dispatches on the suggestion source and reads the data as the type that source names.
     */
    private fun suggestionToPlace(
        homeSmartSuggestionUi: HomeSmartSuggestionUiModel, alias: String
    ): AutoCompleteUiModel {
        return when (homeSmartSuggestionUi.suggestionSource) {
            HomeSmartSuggestionUiModel.SuggestionSource.RECENT_SEARCH -> recentSearchToPlace(
                homeSmartSuggestionUi.suggestionData.asRecentSearch(),
                alias
            )

            HomeSmartSuggestionUiModel.SuggestionSource.SAVED_PLACE -> savedPlaceToPlace(
                homeSmartSuggestionUi.suggestionData.asSavedPlace(),
                alias
            )

            // Add-place prompts carry no place, so converting one throws IllegalStateException;
            // only recent searches and saved places can be selected this way.
            HomeSmartSuggestionUiModel.SuggestionSource.ADD_SAVED_PLACE -> throw IllegalStateException(
                "Not Applicable"
            )
        }
    }

    /**
     * Builds the search request for the chosen place and asks the matching use case for the place
     * details, which rangeMapper converts to the selection info.
     */
    private suspend fun selectSuggestion(
        intent: HomeCalsaRenIntent.SelectSuggestion,
        selectedSuggestion: AutoCompleteUiModel
    ): SelectedPlaceSuggestionInfoUiModel? {
        // The user location, if any, is converted once and used both inside the request and for
        // the saved-place item.
        val location = intent.userCurrentLocation?.let { ServiceLocator.locationMapper.toDomain(it) }
        val suggestion = selectedSuggestion.toSearch(intent.metadata, location)
        try {
            return when (selectedSuggestion.tag) {
                // Home, work and other saved places go through the saved-place use case. Its item
                // is built from the request: the id comes from advancedSearchSuggestionId, and the
                // coordinates must be set.
                SuggestionTag.Saved, SuggestionTag.Work, SuggestionTag.Home -> {
                    val selectedSavedPlaceItem = SelectedSavedPlaceItem(
                        id = suggestion.advancedSearchSuggestionId!!,
                        userCurrentLocation = location,
                        name = suggestion.name,
                        type = suggestion.type,
                        coordinates = suggestion.coordinates!!,
                        description = suggestion.description,
                    )
                    val externalPlace =
                        selectSavedPlaceUseCase.execute(selectedSavedPlaceItem)
                    ServiceLocator.rangeMapper.toModel(externalPlace)
                }

                else -> {
                    // Recent searches go through selectPlaceUseCase, invoked with the request and
                    // null as its second argument.
                    val externalPlace =
                        selectPlaceUseCase(suggestion, null)
                    ServiceLocator.rangeMapper.toModel(externalPlace)
                }
            }

        } catch (e: Exception) {
            // Any failure in either path is logged with the intent and yields null instead of an
            // exception.
            logException(args = intent, throwable = e)
            return null
        }
    }

    /**
     * Turns a place into the request sent on selection. It combines the place's fields with the
     * list metadata: the rank, the total result count, the typed query and whether the field was
     * pickup or dropoff.
     */
    private fun AutoCompleteUiModel.toSearch(
        selectedPlaceMetadata: HomeCalsaRenIntent.SelectSuggestion.Metadata,
        location: Coordinates?
    ): SearchSuggestionItem {
        return SearchSuggestionItem(
            placeId = id,
            recentSearchId = recentSearchId,
            name = title,
            description = subtitle,
            type = ServiceLocator.locationKindDtoMapper.toDto(type),
            rank = selectedPlaceMetadata.rank,
            placesResultsCount = selectedPlaceMetadata.allResultsCount,
            coordinates = this.location?.let { ServiceLocator.locationMapper.toDomain(it) },
            userQuery = selectedPlaceMetadata.initialQuery,
            currentTime = DateTimeItem(
                DateTime.now(),
                DateTime.now(DateTimeZone.UTC)
            ),
            field = when (selectedPlaceMetadata.field) {
                PickupDropoffType.PICKUP -> SearchSuggestionItem.TripField.PICKUP
                PickupDropoffType.DROPOFF -> SearchSuggestionItem.TripField.DROPOFF
            },
            tag = when (tag) {
                // Recent maps to a recent search and the three saved kinds to a saved place. Any
                // other tag throws IllegalStateException, which selectSuggestion's try does not
                // cover because toSearch is called before it.
                SuggestionTag.Recent -> SearchSuggestionItem.SuggestionTag.RECENT_SEARCH
                SuggestionTag.Home, SuggestionTag.Saved, SuggestionTag.Work -> SearchSuggestionItem.SuggestionTag.SAVED_PLACE
                else -> throw IllegalStateException("Not Applicable")
            },
            advancedSearchSuggestionId = advancedSearchSuggestionId,
            userCurrentLocation = location,
        )
    }

    /**
     * Wraps a cached saved place as a home smart suggestion; isHome picks both the filtration
     * criteria and the tag, so the place's own tag is not read here.
     */
    private fun SavedPlaceItem.mapToSuggestion(isHome: Boolean): HomeSmartSuggestionUiModel {
        val source: HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria
        val tag: HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag
        if (isHome) {
            source = HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.HOME
            tag = HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.HOME
        } else {
            source = HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.WORK
            tag = HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.WORK
        }
        return HomeSmartSuggestionUiModel(
            source,
            HomeSmartSuggestionUiModel.SuggestionSource.SAVED_PLACE,
            HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceSuggestionData(
                id,
                alias = alias,
                address = address,
                lat = lat,
                lng = lng,
                tag = tag,
            ),
        )
    }

    /**
     * Prompt shown when no home place is saved; its source is ADD_SAVED_PLACE, which
     * suggestionToPlace refuses to convert.
     */
    private fun homeAddSuggestion(): HomeSmartSuggestionUiModel {
        return HomeSmartSuggestionUiModel(
            HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.ADD_HOME,
            HomeSmartSuggestionUiModel.SuggestionSource.ADD_SAVED_PLACE,
            HomeSmartSuggestionUiModel.SuggestionData.AlmeTiaSuggestionData(
                HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.HOME
            ),
        )
    }

    /**
     * The same prompt for work, differing only in the criteria and the tag.
     */
    private fun workAddSuggestion(): HomeSmartSuggestionUiModel {
        return HomeSmartSuggestionUiModel(
            HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.ADD_WORK,
            HomeSmartSuggestionUiModel.SuggestionSource.ADD_SAVED_PLACE,
            HomeSmartSuggestionUiModel.SuggestionData.AlmeTiaSuggestionData(
                HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.WORK
            ),
        )
    }
}
