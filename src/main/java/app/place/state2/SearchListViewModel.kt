/*
 * Turns seven intent streams from the screen into event channels, and one loop selects from all of
 * them and folds each event into a single SearchListViewState that it pushes to stateSubject.
 * Default places, typed search, save and select also carry an idle event, which the fold turns
 * into a loading state before the success or error arrives. Default places and typed search write
 * the same searchListPlace field. Typed search and the selection of non-saved places share one
 * lazily made session token.
 */
package app.place.state2

import app.autocomplete.processor.PickupDropoffType
import app.channels.ChannelMapper
import app.domain.DeleteUserUseCase
import app.domain.FetchCalsaRenUseCase
import app.domain.FetchUserUseCase
import app.domain.GetCurrentUserUseCase
import app.domain.SetUserAddressUseCase
import app.domain.UpdateUserProfileUseCase
import app.domain.UpdateUserSettingsUseCase
import app.domain.usecase.TripSearchUseCase
import app.mapper4.ServiceLocator
import app.model2.Coordinates
import app.model2.DateTimeItem
import app.model2.SavedPlaceItem
import app.model2.SearchSuggestionItem
import app.model2.SelectedSavedPlaceItem
import app.place.AutoCompleteUiModel
import app.place.AutoCompleteUiModel.SuggestionTag
import app.place.SelectedPlaceSuggestionInfoUiModel
import app.rx.openSubscription
import app.state.Named
import app.user.usecase.UpdateUserProfileUseCase as SelectPlaceUseCase
import app.user.usecase.UuidGenerator
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.booking.autocomplete.searchresult.SearchListIntent
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The search list of the autocomplete screen: default places (the rider's recent and suggested
 * places, and the map), typed searches (one session token
 * per screen, as the autocomplete, select-place calls share it), the saved home and work, the
 * select-on-map toggle, the selection of a place and saving a place as home, work or saved.
 */
class SearchListViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val searchPlacesUseCase: TripSearchUseCase,
    private val getSavedPlacesCacheUseCase: GetCurrentUserUseCase,
    private val almeTiaRemoteUseCase: UpdateUserProfileUseCase,
    private val almeTiaCacheUseCase: DeleteUserUseCase,
    private val editSavedPlaceRemoteUseCase: SetUserAddressUseCase,
    private val editSavedPlaceCacheUseCase: FetchUserUseCase,
    private val selectPlaceUseCase: SelectPlaceUseCase,
    private val selectSavedPlaceUseCase: UpdateUserSettingsUseCase,
    private val generateSessionTokenUseCase: UuidGenerator,
    private val fetchSuggestionsUseCase: FetchCalsaRenUseCase,
) : ChannelMapper(backgroundDispatcher) {

    /**
     * The relay is created empty, so observers see no state until some channel yields an event and
     * the fold pushes its first state.
     */
    override val stateSubject: BehaviorRelay<SearchListViewState> = BehaviorRelay.create()

    /**
     * The token is made on first use and then kept for the view model's life. Every typed search
     * and every non-saved selection on this screen sends the same token, so a new token needs a
     * new view model.
     */
    private val sessionToken: String by lazy { generateSessionTokenUseCase.generateUuid() }

    // The default list offers choosing on the map, as the add-place screen does.
    private val mapPlace = AutoCompleteUiModel(
        id = "-1",
        type = AutoCompleteUiModel.SuggestionType.COORDINATES,
        title = "Map",
        tag = SuggestionTag.Map
    )

    /**
     * Each call opens fresh subscriptions and launches another fold loop. That loop starts from a
     * default SearchListViewState and pushes to the same stateSubject.
     */
    override fun bind(intents: Observable<out Named>) {
        val defaultsChannel = mapToResult(
            intents.ofType(SearchListIntent.LoadDefaultPlaces::class.java).openSubscription(),
            PlaceEvent.SearchResult.SearchIdle
        ) { intent ->
            intent as SearchListIntent.LoadDefaultPlaces
            // The rider's recent and suggested places, with choosing on the map after them.
            try {
                // With no known current location, null is passed to the suggestions call rather
                // than skipping it.
                val location = intent.userCurrentLocation?.let { ServiceLocator.locationMapper.toDomain(it) }
                val suggested = fetchSuggestionsUseCase.execute(location).map { ServiceLocator.searchHistoryMapper.toDomain(it) }
                // mapPlace joins the list before sorting, so its position comes from
                // rankComparator, not from the order of concatenation.
                PlaceEvent.SearchResult.Success((suggested + mapPlace).sortedWith(AutoCompleteUiModel.rankComparator))
            } catch (e: Exception) {
                // A failure becomes an Error event, which the fold turns into a failed
                // searchListPlace carrying the error message.
                logException(args = intent, throwable = e)
                PlaceEvent.SearchResult.Error(e)
            }
        }

        // Typed search goes through switchMapToResult while the other intents use mapToResult or
        // mapAnyToResult. Its events land in the same searchListPlace field as the defaults.
        val searchChannel = switchMapToResult(
            intents.ofType(SearchListIntent.SearchListPlace::class.java).openSubscription(),
            PlaceEvent.SearchResult.SearchIdle
        ) { intent ->
            intent as SearchListIntent.SearchListPlace
            try {
                // With no current location, both coordinates go as null. The longitude is passed
                // in the coordinates argument and the shared session token in type.
                val places = searchPlacesUseCase(
                    query = intent.entry,
                    lat = intent.currentLocation?.lat,
                    coordinates = intent.currentLocation?.lng,
                    field = intent.locationType.toField(),
                    type = sessionToken
                )
                // The entry travels with the results so the fold can keep it as initialQuery in
                // the payload.
                PlaceEvent.SearchResult.Success(places.map { ServiceLocator.placeMapper3.toModel(it) }, intent.entry)
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                PlaceEvent.SearchResult.Error(e)
            }
        }

        // The fold handles only Success and Error for this channel, so the home and work view
        // state never passes through loading.
        val homeAndWorkChannel = mapAnyToResult(
            intents.ofType(SearchListIntent.GetSavedHomeAndWork::class.java).openSubscription()
        ) { intent ->
            try {
                // Reads the cached saved places and takes the first one tagged HOME and the first
                // tagged WORK. Either is null when no cached place carries that tag.
                val savedPlaces = getSavedPlacesCacheUseCase.execute()
                PlaceEvent.SavedHomeAndWorkResult.Success(
                    savedPlaces.firstOrNull { it.tag == SavedPlaceItem.SavedPlaceTag.HOME }?.let { ServiceLocator.placeTypeMapper.toModel(it) },
                    savedPlaces.firstOrNull { it.tag == SavedPlaceItem.SavedPlaceTag.WORK }?.let { ServiceLocator.placeTypeMapper.toModel(it) },
                )
            } catch (e: Exception) {
                // The intent arrives untyped on this channel, so it is cast only for logging.
                logException(args = intent as Named, throwable = e)
                PlaceEvent.SavedHomeAndWorkResult.Error(e)
            }
        }

        // The toggle needs no lookup. Its flag becomes a MapChanges event, which the fold turns
        // into VISIBLE or NOT_VISIBLE.
        val mapChannel = mapAnyToResult(
            intents.ofType(SearchListIntent.ToggleSelectOnMap::class.java).openSubscription()
        ) { PlaceEvent.MapChanges((it as SearchListIntent.ToggleSelectOnMap).isEnabled) }

        val saveOptionsChannel = mapAnyToResult(
            intents.ofType(SearchListIntent.AddToSavedPlaces::class.java).openSubscription()
        ) { intent ->
            intent as SearchListIntent.AddToSavedPlaces
            // The current home and work go along with the place, mapped through savedPlaceMapper,
            // and each is null when no cached place has that tag.
            val savedPlaces = getSavedPlacesCacheUseCase.execute()
            PlaceEvent.ShowSaveOptions(
                intent.place,
                savedPlaces.firstOrNull { it.tag == SavedPlaceItem.SavedPlaceTag.HOME }?.let { ServiceLocator.savedPlaceMapper.toDomain(it) },
                savedPlaces.firstOrNull { it.tag == SavedPlaceItem.SavedPlaceTag.WORK }?.let { ServiceLocator.savedPlaceMapper.toDomain(it) },
            )
        }

        val saveChannel = mapToResult(
            intents.ofType(SearchListIntent.SavePlace::class.java).openSubscription(),
            PlaceEvent.SavePlaceResult.SavePlaceIdle
        ) { intent ->
            intent as SearchListIntent.SavePlace
            try {
                // For a place without coordinates, location!! throws, and the catch turns that
                // into a save Error.
                val latitude = intent.place.location!!.lat
                val longitude = intent.place.location.lng
                val title = intent.place.title
                // The address falls back to the title when the place has no subtitle.
                val address = intent.place.subtitle ?: title
                val recentSearchId = intent.place.recentSearchId
                val current = intent.alreadySavedPlace
                // A place not saved yet is created; an existing one keeps its id and takes the new place.
                val savedPlace = if (current == null) {
                    // A new place is created remotely with the intent's tag, mapped by
                    // savedPlaceTypeMapper. The returned place is then cached, and the cache write
                    // runs only after the remote call has returned.
                    almeTiaRemoteUseCase.execute(
                        latitude, longitude, title, address,
                        ServiceLocator.savedPlaceTypeMapper.toRemote(intent.tag), recentSearchId
                    ).also { almeTiaCacheUseCase.execute(it) }
                } else {
                    // Editing copies the existing place, so its tag stays too; the intent's tag is
                    // used only when creating. The edited place is cached after the remote call
                    // returns.
                    editSavedPlaceRemoteUseCase.execute(
                        ServiceLocator.savedPlaceMapper.toRemote(
                            current.copy(lat = latitude, lng = longitude, alias = title, address = address)
                        ),
                        recentSearchId
                    ).also { editSavedPlaceCacheUseCase.execute(it) }
                }
                // Both paths end in the same mapped Success, so the event does not tell a create
                // from an edit.
                PlaceEvent.SavePlaceResult.Success(ServiceLocator.savedPlaceMapper.toDomain(savedPlace))
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                PlaceEvent.SavePlaceResult.Error(e)
            }
        }

        val selectChannel = mapToResult(
            intents.ofType(SearchListIntent.SelectPlace::class.java).openSubscription(),
            PlaceEvent.SelectPlaceResult.SelectPlaceIdle
        ) { intent ->
            intent as SearchListIntent.SelectPlace
            try {
                // selectSuggestion runs inside the try. A failed remote select, or a saved place
                // missing its suggestion id or coordinates, therefore ends as a select Error.
                PlaceEvent.SelectPlaceResult.Success(
                    intent.selectedPlace,
                    intent.locationType,
                    selectSuggestion(intent),
                    intent.selectedPlaceIndex
                )
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                PlaceEvent.SelectPlaceResult.Error(e)
            }
        }

        // state is a local of this coroutine. Each pass handles exactly one event, derives the
        // next state from the previous one, and pushes it.
        launch {
            var state = SearchListViewState()
            // The loop ends when the coroutine's scope is cancelled.
            while (isActive) {
                // select takes one event from whichever channel is ready. Kotlin's select is
                // biased toward the first clause listed, so when several channels are ready,
                // defaults win over search, search over home and work, and so on down the list.
                state = select {
                    defaultsChannel.onReceive { event ->
                        event as PlaceEvent.SearchResult
                        // A defaults success builds a fresh payload holding only defaultPlaces, so
                        // the query and results of an earlier search are not carried over.
                        when (event) {
                            is PlaceEvent.SearchResult.Success -> state.copy(
                                searchListPlace = state.searchListPlace.succeed(
                                    SearchListPlaceViewState.SearchListPlacePayload(defaultPlaces = event.places)
                                )
                            )
                            is PlaceEvent.SearchResult.Error -> state.copy(searchListPlace = state.searchListPlace.fail(getErrorMessage(event.throwable)))
                            // The defaults' idle event puts the shared searchListPlace into
                            // loading, the same field that a typed search fills.
                            PlaceEvent.SearchResult.SearchIdle -> state.copy(searchListPlace = state.searchListPlace.loading())
                        }
                    }
                    // If the previous state had no payload, for example because the defaults
                    // failed or had not arrived, the search payload gets an empty defaultPlaces
                    // list.
                    searchChannel.onReceive { event ->
                        event as PlaceEvent.SearchResult
                        when (event) {
                            // The defaults stay in the payload, for when the search is cleared.
                            is PlaceEvent.SearchResult.Success -> state.copy(
                                searchListPlace = state.searchListPlace.succeed(
                                    SearchListPlaceViewState.SearchListPlacePayload(
                                        initialQuery = event.query,
                                        searchListPlace = event.places,
                                        defaultPlaces = state.searchListPlace.payload?.defaultPlaces.orEmpty()
                                    )
                                )
                            )
                            is PlaceEvent.SearchResult.Error -> state.copy(searchListPlace = state.searchListPlace.fail(getErrorMessage(event.throwable)))
                            PlaceEvent.SearchResult.SearchIdle -> state.copy(searchListPlace = state.searchListPlace.loading())
                        }
                    }
                    homeAndWorkChannel.onReceive { event ->
                        event as PlaceEvent.SavedHomeAndWorkResult
                        when (event) {
                            is PlaceEvent.SavedHomeAndWorkResult.Success -> state.copy(
                                getSavedHomeAndWorkViewState = state.getSavedHomeAndWorkViewState.succeed(
                                    GetSavedHomeAndWorkViewState.GetSavedHomeAndWorkPayload(event.home, event.work)
                                )
                            )
                            is PlaceEvent.SavedHomeAndWorkResult.Error -> state.copy(
                                getSavedHomeAndWorkViewState = state.getSavedHomeAndWorkViewState.fail(getErrorMessage(event.throwable))
                            )
                        }
                    }
                    mapChannel.onReceive { event ->
                        event as PlaceEvent.MapChanges
                        state.copy(
                            mapVisibility = state.mapVisibility.succeed(
                                if (event.isEnabled) MapVisibilityViewState.Visibility2.VISIBLE else MapVisibilityViewState.Visibility2.NOT_VISIBLE
                            )
                        )
                    }
                    // Each AddToSavedPlaces replaces the whole savePlaceOptions payload with the
                    // latest place, home and work.
                    saveOptionsChannel.onReceive { event ->
                        event as PlaceEvent.ShowSaveOptions
                        state.copy(
                            savePlaceOptions = state.savePlaceOptions.succeed(
                                SavePlaceOptionsViewState.SavePlaceOptions(event.place, event.home, event.work)
                            )
                        )
                    }
                    saveChannel.onReceive { event ->
                        event as PlaceEvent.SavePlaceResult
                        when (event) {
                            // The save's idle event puts savePlace into loading. The result then
                            // replaces it with the mapped place or with the error message.
                            PlaceEvent.SavePlaceResult.SavePlaceIdle -> state.copy(savePlace = state.savePlace.loading())
                            is PlaceEvent.SavePlaceResult.Success -> state.copy(savePlace = state.savePlace.succeed(event.place))
                            is PlaceEvent.SavePlaceResult.Error -> state.copy(savePlace = state.savePlace.fail(getErrorMessage(event.throwable)))
                        }
                    }
                    selectChannel.onReceive { event ->
                        event as PlaceEvent.SelectPlaceResult
                        when (event) {
                            // The success payload keeps four things together: the tapped place,
                            // its pickup or dropoff field, the selection info returned for it, and
                            // its index in the list.
                            PlaceEvent.SelectPlaceResult.SelectPlaceIdle -> state.copy(selectedPlace = state.selectedPlace.withLoading())
                            is PlaceEvent.SelectPlaceResult.Success -> state.copy(
                                selectedPlace = state.selectedPlace.withSuccess(
                                    SelectPlaceViewState.SelectPlaceFieldsPayload(
                                        event.selectedPlace,
                                        event.locationType,
                                        event.selectedPlaceSuggestionInfo,
                                        event.selectedPlaceIndex
                                    )
                                )
                            )
                            is PlaceEvent.SelectPlaceResult.Error -> state.copy(
                                selectedPlace = state.selectedPlace.withFailure(getErrorMessage(event.throwable))
                            )
                        }
                    }
                }
                // Every event pushes a state, idle events included, so observers see each loading
                // step as well as each result.
                stateSubject.accept(state)
            }
        }
    }

    /**
     * Saved places (home, work, saved) are selected by their advanced suggestion id; every other
     * place through the select-place call of the search session.
     */
    private suspend fun selectSuggestion(intent: SearchListIntent.SelectPlace): SelectedPlaceSuggestionInfoUiModel {
        // The user's location goes into the suggestion, and for saved places it also goes into the
        // saved-place request.
        val location = intent.userCurrentLocation?.let { ServiceLocator.locationMapper.toDomain(it) }
        val suggestion = intent.selectedPlace.toSearch(intent.metadata, location)
        // Home, Work and Saved go to the saved-place call, which needs the suggestion id and
        // coordinates; the !! throws when either is null. Every other tag, Map and Recent
        // included, goes to selectPlaceUseCase with the shared session token.
        val info = when (intent.selectedPlace.tag) {
            SuggestionTag.Saved, SuggestionTag.Work, SuggestionTag.Home -> selectSavedPlaceUseCase.execute(
                SelectedSavedPlaceItem(
                    id = suggestion.advancedSearchSuggestionId!!,
                    userCurrentLocation = location,
                    name = suggestion.name,
                    type = suggestion.type,
                    coordinates = suggestion.coordinates!!,
                    description = suggestion.description,
                )
            )
            else -> selectPlaceUseCase(suggestion, sessionToken)
        }
        // Both calls answer the same info type, which is mapped once through rangeMapper.
        return ServiceLocator.rangeMapper.toModel(info)
    }

    /**
     * Pickup and dropoff map one to one. Because this when is exhaustive, a new PickupDropoffType
     * value will not compile until it is mapped here.
     */
    private fun PickupDropoffType.toField(): SearchSuggestionItem.TripField = when (this) {
        PickupDropoffType.PICKUP -> SearchSuggestionItem.TripField.PICKUP
        PickupDropoffType.DROPOFF -> SearchSuggestionItem.TripField.DROPOFF
    }

    /**
     * Rank, result count and the typed query come from the list metadata, not from the model.
     * currentTime reads the clock twice, once for local time and once for UTC.
     */
    private fun AutoCompleteUiModel.toSearch(
        metadata: SearchListIntent.SelectPlace.Metadata,
        location: Coordinates?
    ): SearchSuggestionItem = SearchSuggestionItem(
        placeId = id,
        recentSearchId = recentSearchId,
        name = title,
        description = subtitle,
        type = ServiceLocator.locationKindDtoMapper.toDto(type),
        rank = metadata.rank,
        placesResultsCount = metadata.allResultsCount,
        coordinates = this.location?.let { ServiceLocator.locationMapper.toDomain(it) },
        userQuery = metadata.initialQuery,
        currentTime = DateTimeItem(DateTime.now(), DateTime.now(DateTimeZone.UTC)),
        field = metadata.field.toField(),
        tag = when (tag) {
            SuggestionTag.Recent -> SearchSuggestionItem.SuggestionTag.RECENT_SEARCH
            // Home, Saved and Work all become SAVED_PLACE, so the request carries a single saved
            // kind. Map and any other unlisted tag go as null.
            SuggestionTag.Home, SuggestionTag.Saved, SuggestionTag.Work -> SearchSuggestionItem.SuggestionTag.SAVED_PLACE
            SuggestionTag.CurrentLocation -> SearchSuggestionItem.SuggestionTag.USER_CURRENT_LOCATION
            SuggestionTag.YourLocation -> SearchSuggestionItem.SuggestionTag.YOUR_LOCATION
            else -> null
        },
        advancedSearchSuggestionId = advancedSearchSuggestionId,
        userCurrentLocation = location,
    )
}
