package app.place.state

import app.ui.model.HomeSmartSuggestionUiModel
import app.ui.model.LocationUiModel
import app.model2.SavedPlaceItem
import app.model2.Coordinates
import app.model2.SearchSuggestionItem
import app.model2.DateTimeItem
import app.model2.SelectedSavedPlaceItem
import app.model2.SuggestionScreen
import app.place.AutoCompleteUiModel
import app.place.AutoCompleteUiModel.SuggestionTag
import app.place.AutoCompleteUiModel.SuggestionType
import app.model2.SelectedPlaceSuggestionInfo
import app.autocomplete.processor.PickupDropoffType
import app.domain.DeleteUserUseCase
import app.domain.FetchUserUseCase
import app.domain.GetCurrentUserUseCase
import app.domain.SetUserAddressUseCase
import app.domain.UpdateUserSettingsUseCase
import app.domain.UpdateUserProfileUseCase
import app.user.usecase.SelectPlaceUseCase
import app.channels.ChannelMapper
import app.mappers.Mappers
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
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Turns home smart-suggestion intents into events and folds them into a single HomeViewState,
 * which is published through stateRelay.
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
    ChannelMapper<HomeViewState, HomeCalsaRenIntent, HomeEvent>(backgroundDispatcher) {
    /**
     * BehaviorRelay replays the latest state to each new subscriber.
     */
    override val stateRelay: BehaviorRelay<HomeViewState> = BehaviorRelay.create()

    override fun bindIntents(intents: Observable<HomeCalsaRenIntent>) {
        // The Empty event passed here is folded into a loading state below.
        val travelSuggestionsChannel = intents
            .ofType(HomeCalsaRenIntent.ListTravelSuggestionsIntent::class.java)
            .openSubscription()
            .mapToResult(TravelSuggestionsEvent.TravelSuggestionsEmpty) { intent ->
                try {
                    val travelSuggestions = getTravelSuggestionsUseCase.fetchCalsaRen()
                    TravelSuggestionsEvent.TravelSuggestionsSuccess(travelSuggestions.map {
                        with(Mappers.travelSuggestionMapper) { it.mapToUiModel() }
                    })
                } catch (e: Exception) {
                    logError(intent = intent, error = e)
                    // A failed fetch is reported as a success with an empty list, so the fold
                    // marks travel suggestions as loaded rather than failed.
                    TravelSuggestionsEvent.TravelSuggestionsSuccess(emptyList())
                }
            }

        val suggestionsChannel = intents
            .ofType(HomeCalsaRenIntent.ListHomeCalsaRenIntent::class.java)
            .openSubscription()
            .mapToResult(CalsaRenEvent.CalsaRenEmpty) { intent ->
                try {
                    val suggestions = getHomeCalsaRenUseCase.fetchSuggestions(
                        intent.userCurrentLocation?.let { with(Mappers.locationMapper) { it.mapToItem() } },
                        SuggestionScreen.HOME
                    )
                    // The intent's location is passed on as is, even when null, and the fold
                    // records it as Available.
                    CalsaRenEvent.CalsaRenSuccess(
                        suggestions.map { with(Mappers.homeSmartSuggestionMapper) { it.mapToUiModel() } },
                        intent.userCurrentLocation
                    )
                } catch (e: Exception) {
                    logError(intent = intent, error = e)
                    // When the remote fetch fails, the cached home and work entries (or add-place
                    // prompts) are shown instead of an error, still as a success.
                    CalsaRenEvent.CalsaRenSuccess(fetchHomeAndWork(), intent.userCurrentLocation)
                }
            }

        val updateHomeAndWorkChannel = intents
            .ofType(HomeCalsaRenIntent.PrepareAddToSavedPlaces::class.java)
            .openSubscription()
            .mapToResultAsync { intent ->
                val savedPlaces = getSavedPlacesCacheUseCase.execute()
                // If several places share a tag, the first one wins. If none has it, the option is
                // null.
                val homeSuggestion = savedPlaces.firstOrNull { it.tag == SavedPlaceItem.Tag.HOME }
                val workSuggestion = savedPlaces.firstOrNull { it.tag == SavedPlaceItem.Tag.WORK }
                ShowSaveOptions(
                    recentSearchToPlace(intent.recentSearchSuggestionData, intent.titleAlternative),
                    homeSuggestion?.let { with(Mappers.savedPlaceMapper) { it.mapToUiModel() } },
                    workSuggestion?.let { with(Mappers.savedPlaceMapper) { it.mapToUiModel() } }
                )
            }

        // The Idle event is folded into a loading state for the save operation.
        val savePlaceChannel = intents
            .ofType(HomeCalsaRenIntent.SavePlace::class.java)
            .openSubscription()
            .mapToResult(ResultEvent.ResultIdle) { intent ->
                val currentSavedPlaceId = intent.currentlySavedPlace?.id
                // The location must be non-null here. These reads run before the try below, so a
                // failure on them is not turned into a ResultError.
                val latitude = intent.place.location!!.lat
                val longitude = intent.place.location.lng
                val title1 = intent.place.title2
                // A missing street name falls back to the title, so both titles may be equal.
                val title2 = intent.place.streetName ?: title1
                val recentSearchId = intent.place.recentSearchId
                val tag = with(Mappers.savedPlaceTagMapper) { intent.tag.mapToItem() }
                try {
                    // A place without an id is new; otherwise the existing saved place is updated
                    if (currentSavedPlaceId == null) {
                        val savedPlace = almeTiaRemoteUseCase.execute(
                            latitude, longitude, title1, title2, tag, recentSearchId
                        )
                        almeTiaCacheUseCase.execute(savedPlace)
                    } else {
                        // Coordinates and both titles come from the new place. The remaining
                        // fields, including the id, are kept from the saved place.
                        val place = with(Mappers.savedPlaceMapper) {
                            // This `!!` holds because currentSavedPlaceId came from
                            // currentlySavedPlace?.id, so a non-null id means the saved place is
                            // non-null too.
                            intent.currentlySavedPlace!!.copy(
                                lat = latitude, lng = longitude, alias = title1, address = title2
                            ).mapToItem()
                        }
                        val savedPlace = editSavedPlaceRemoteUseCase.execute(place, recentSearchId)
                        editSavedPlaceCacheUseCase.execute(savedPlace)
                    }
                    ResultEvent.ResultSuccess
                } catch (e: Exception) {
                    logError(intent = intent, error = e)
                    ResultEvent.ResultError(e)
                }
            }

        val selectPlaceChannel =
            intents.ofType(HomeCalsaRenIntent.SelectSuggestion::class.java)
                .openSubscription()
                .mapToResult(SelectPlaceEvent.SelectPlaceEmpty) {
                    // An ADD_SAVED_PLACE suggestion throws in suggestionToPlace, and nothing here
                    // catches it.
                    val place = suggestionToPlace(
                        it.selectedSuggestion, it.titleAlternative
                    )
                    // A failed selection yields null, and SelectPlaceSuccess is still emitted,
                    // carrying that null selectedPlace.
                    val selectedPlace = selectSuggestion(it, place)

                    SelectPlaceEvent.SelectPlaceSuccess(
                        place,
                        selectedPlace,
                        it.metadata.rank,
                    )
                }


        // Folds every incoming event into the view state and publishes the result
        launch {
            // The state lives only in this coroutine, and only this loop reads and writes it, so
            // events are folded strictly one at a time.
            var state = HomeViewState()
            while (isActive) {
                // select takes whichever channel has an event ready. Each event yields exactly one
                // new state.
                state = select {
                    suggestionsChannel.onReceive { event ->
                        when (event) {
                            is CalsaRenEvent.CalsaRenEmpty -> state.copy(
                                calsaRenState = state.calsaRenState.calsaRenLoading()
                            )

                            is CalsaRenEvent.CalsaRenSuccess -> state.copy(
                                calsaRenState = state.calsaRenState.calsaRenLoaded(
                                    event.suggestions
                                ),
                                userLocationState = state.userLocationState.updateUserLocation(
                                    UserLocationViewState.Available(event.location)
                                )
                            )
                        }
                    }
                    updateHomeAndWorkChannel.onReceive { event ->
                        state.copy(
                            saveOptionsState = state.saveOptionsState.withSaveOptions(
                                SaveOptionsViewState.Options(event.place, event.homePlace, event.workPlace)
                            )
                        )
                    }
                    savePlaceChannel.onReceive { event ->
                        when (event) {
                            is ResultEvent.ResultIdle -> state.copy(
                                savePlaceState = state.savePlaceState.savePlaceLoading()
                            )

                            is ResultEvent.ResultSuccess -> state.copy(
                                savePlaceState = state.savePlaceState.savePlaceSuccess()
                            )

                            is ResultEvent.ResultError -> state.copy(
                                savePlaceState = state.savePlaceState.savePlaceError(mapError(event.error))
                            )
                        }
                    }
                    selectPlaceChannel.onReceive { event ->
                        when (event) {
                            is SelectPlaceEvent.SelectPlaceEmpty -> state.copy(
                                selectPlaceState = state.selectPlaceState.selectPlaceLoading()
                            )

                            is SelectPlaceEvent.SelectPlaceSuccess -> state.copy(
                                selectPlaceState = state.selectPlaceState.selectPlaceDone(
                                    SelectPlaceViewState.Selected(event.place, event.selectedPlace, event.rank)
                                )
                            )
                        }
                    }
                    travelSuggestionsChannel.onReceive { event ->
                        when (event) {
                            // TravelSuggestionsEmpty is matched by equality here, not with is,
                            // since it is a single object.
                            TravelSuggestionsEvent.TravelSuggestionsEmpty -> state.copy(
                                travelSuggestionsState = state.travelSuggestionsState.travelSuggestionsLoading()
                            )

                            is TravelSuggestionsEvent.TravelSuggestionsSuccess -> state.copy(
                                travelSuggestionsState = state.travelSuggestionsState.travelSuggestionsLoaded(
                                    event.travelSuggestions
                                )
                            )
                        }
                    }
                }
                // This runs after every event, including the loading ones, so subscribers see each
                // intermediate state.
                stateRelay.accept(state)
            }
        }
    }

    // Home and work entries from the cached saved places, or add-place prompts where one is missing
    private suspend fun fetchHomeAndWork(): List<HomeSmartSuggestionUiModel> {
        val savedPlaces = getSavedPlacesCacheUseCase.execute()
        val homeSuggestion = savedPlaces.firstOrNull { it.tag == SavedPlaceItem.Tag.HOME }
        val workSuggestion =
            savedPlaces.firstOrNull { it.tag == SavedPlaceItem.Tag.WORK }
        val home = homeSuggestion?.mapToSuggestion(isHome = true)
            ?: homeAddSuggestion()
        val work = workSuggestion?.mapToSuggestion(isHome = false)
            ?: workAddSuggestion()
        // This always returns exactly two entries, home first and then work.
        return listOf(home, work)
    }

    private fun recentSearchToPlace(
        recentSearchData: HomeSmartSuggestionUiModel.SuggestionData.RecentSearchSuggestionData,
        titleAlt: String
    ): AutoCompleteUiModel {
        // A recent search with no tag is a plain Recent. Any tag other than HOME or WORK becomes
        // Saved.
        val type = when (recentSearchData.type) {
            null -> SuggestionTag.Recent
            HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.HOME -> SuggestionTag.Home
            HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.WORK -> SuggestionTag.Work
            else -> SuggestionTag.Saved
        }
        return AutoCompleteUiModel(
            id = recentSearchData.id,
            recentSearchId = recentSearchData.id,
            title2 = recentSearchData.description?.takeIf { it.isNotEmpty() } ?: titleAlt,
            streetName = recentSearchData.address
                ?: recentSearchData.location?.run { "$lat, $lng" },
            location = recentSearchData.location,
            locationType = when (recentSearchData.locationType) {
                HomeSmartSuggestionUiModel.SuggestionData.RecentSearchSuggestionData.SuggestionLocationType.STATION -> SuggestionType.STATION
                HomeSmartSuggestionUiModel.SuggestionData.RecentSearchSuggestionData.SuggestionLocationType.COORDS -> SuggestionType.COORDINATES
            },
            type = type,
            isRecentSearch = true,
            advancedSuggestionId = recentSearchData.advancedSuggestionId
        )
    }

    private fun savedPlaceToPlace(
        data: HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceSuggestionData,
        alias: String
    ): AutoCompleteUiModel {
        return AutoCompleteUiModel(
            id = data.id,
            title2 = data.alias ?: alias,
            streetName = data.address ?: "${data.lat}, ${data.lng}",
            location = LocationUiModel(data.lat, data.lng),
            locationType = SuggestionType.COORDINATES,
            type = when (data.tag) {
                HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.HOME -> SuggestionTag.Home
                HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.WORK -> SuggestionTag.Work
                else -> SuggestionTag.Saved
            },
        )
    }

    private fun suggestionToPlace(
        homeSmartSuggestionUi: HomeSmartSuggestionUiModel, alias: String
    ): AutoCompleteUiModel {
        return when (homeSmartSuggestionUi.suggestionFiltrationCriteria) {
            HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.RECENT_SEARCH -> recentSearchToPlace(
                homeSmartSuggestionUi.suggestionData.asRecentSearch(),
                alias
            )

            HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.SAVED_PLACE -> savedPlaceToPlace(
                homeSmartSuggestionUi.suggestionData.asSavedPlace(),
                alias
            )

            // Add-place prompts carry no place, so they cannot be turned into one.
            HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.ADD_SAVED_PLACE -> throw IllegalStateException(
                "Not Applicable"
            )
        }
    }

    private suspend fun selectSuggestion(
        intent: HomeCalsaRenIntent.SelectSuggestion,
        selectedSuggestion: AutoCompleteUiModel
    ): SelectedPlaceSuggestionInfo? {
        // The location is mapped once and used both as the origin of a saved-place selection and
        // as the search item's location.
        val location = intent.userCurrentLocation?.let { with(Mappers.locationMapper) { it.mapToItem() } }
        val suggestion = selectedSuggestion.toSearch(intent.metadata, location)
        try {
            return when (selectedSuggestion.type) {
                // Saved, Home and Work selections require advancedSuggestionId and coordinates. A
                // null in either throws inside the try, which makes this method return null.
                SuggestionTag.Saved, SuggestionTag.Work, SuggestionTag.Home -> {
                    val selectedSavedPlaceItem = SelectedSavedPlaceItem(
                        id = suggestion.advancedSuggestionId!!,
                        originCoordinates = location,
                        title = suggestion.title1,
                        type = suggestion.type,
                        coordinates = suggestion.coordinates!!,
                        streetName = suggestion.title2,
                    )
                    val externalPlace =
                        selectSavedPlaceUseCase.execute(selectedSavedPlaceItem)
                    with(Mappers.selectedPlaceMapper) { externalPlace.mapToUiModel() }
                }

                else -> {
                    val externalPlace =
                        selectPlaceUseCase.execute(suggestion, null)
                    with(Mappers.selectedPlaceMapper) { externalPlace.mapToUiModel() }
                }
            }

        } catch (e: Exception) {
            logError(intent = intent, error = e)
            return null
        }
    }

    private fun AutoCompleteUiModel.toSearch(
        selectedPlaceMetadata: HomeCalsaRenIntent.SelectSuggestion.Metadata,
        location: Coordinates?
    ): SearchSuggestionItem {
        // The names cross over: the UI model's title2 becomes title1, and streetName becomes
        // title2.
        return SearchSuggestionItem(
            id = id,
            recentSearchId = recentSearchId,
            title1 = title2,
            title2 = streetName,
            type = with(Mappers.autoCompleteTypeMapper) { type2.mapToItem() },
            rank = selectedPlaceMetadata.rank,
            allResultsCount = selectedPlaceMetadata.allResultsCount,
            coordinates = this.location?.let { with(Mappers.locationMapper) { it.mapToItem() } },
            rawQuery = selectedPlaceMetadata.initialQuery,
            time = DateTimeItem(
                DateTime.now(),
                DateTime.now(DateTimeZone.UTC)
            ),
            tripField = when (selectedPlaceMetadata.field) {
                PickupDropoffType.PICKUP -> SearchSuggestionItem.TripField.PICKUP
                PickupDropoffType.DROPOFF -> SearchSuggestionItem.TripField.DROPOFF
            },
            suggestionType = when (type) {
                SuggestionTag.Recent -> SearchSuggestionItem.SuggestionType.RECENT_SEARCH
                SuggestionTag.Home, SuggestionTag.Saved, SuggestionTag.Work -> SearchSuggestionItem.SuggestionType.SAVED_PLACE
                else -> throw IllegalStateException("Not Applicable")
            },
            advancedSuggestionId = advancedSuggestionId,
            location = location,
        )
    }

    /**
     * isHome chooses both the source and the tag, so the two always agree.
     */
    private fun SavedPlaceItem.mapToSuggestion(isHome: Boolean): HomeSmartSuggestionUiModel {
        val source: HomeSmartSuggestionUiModel.SuggestionSource
        val tag: HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag
        if (isHome) {
            source = HomeSmartSuggestionUiModel.SuggestionSource.HOME
            tag = HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.HOME
        } else {
            source = HomeSmartSuggestionUiModel.SuggestionSource.WORK
            tag = HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.WORK
        }
        return HomeSmartSuggestionUiModel(
            source,
            HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.SAVED_PLACE,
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

    private fun homeAddSuggestion(): HomeSmartSuggestionUiModel {
        return HomeSmartSuggestionUiModel(
            HomeSmartSuggestionUiModel.SuggestionSource.ADD_HOME,
            HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.ADD_SAVED_PLACE,
            HomeSmartSuggestionUiModel.SuggestionData.AlmeTiaSuggestionData(
                HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.HOME
            ),
        )
    }

    private fun workAddSuggestion(): HomeSmartSuggestionUiModel {
        return HomeSmartSuggestionUiModel(
            HomeSmartSuggestionUiModel.SuggestionSource.ADD_WORK,
            HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.ADD_SAVED_PLACE,
            HomeSmartSuggestionUiModel.SuggestionData.AlmeTiaSuggestionData(
                HomeSmartSuggestionUiModel.SuggestionData.SavedPlaceTag.WORK
            ),
        )
    }
}
