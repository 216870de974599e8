/*
 * Turns four kinds of screen intents (load recent places, search, select a result, save a place)
 * into outcomes by calling use cases, then folds those outcomes into one view state that it
 * publishes. In `bind`, each intent type is filtered into its own channel. Each channel is mapped
 * through `mapToResult` or `switchMapToResult` into an outcome channel, with an idle outcome given
 * as the starting value. One reducer coroutine waits on all four outcome channels, copies the
 * state and pushes each new state to `stateSubject`. Search and select share `sessionToken`, so
 * selecting a station, location, district or city needs an earlier search to have set it.
 */
package almetia

import almetia.PlacesOutcome.PlaceOutcome
import almetia.PlacesOutcome.PlaceOutcome.Error as PlaceError
import almetia.PlacesOutcome.PlaceOutcome.Success as PlaceSuccess
import almetia.PlacesOutcome.SearchOutcome
import almetia.PlacesOutcome.SearchOutcome.Error as SearchError
import almetia.PlacesOutcome.SearchOutcome.Success as SearchSuccess
import almetia.PlacesOutcome.LocationOutcome as SelectResult
import app.channels.ChannelMapper
import app.domain.DeleteUserUseCase
import app.domain.SearchDistrictCityUseCase
import app.domain.SearchLocationStationUseCase
import app.domain.UpdateUserProfileUseCase
import app.domain.usecase.TripSearchUseCase
import app.mapper4.ApiMapper
import app.model2.Bounds
import app.model2.Coordinates
import app.place.AutoCompleteUiModel
import app.place.SelectedPlaceUiModel
import app.user.usecase.UuidGenerator
import app.rx.openSubscription
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.galvito.presentation.features.places.add.AlmeTiaIntent
import io.galvito.presentation.features.places.add.AlmeTiaIntent.LoadRecentPlaces
import io.galvito.presentation.features.places.add.AlmeTiaIntent.SavePlace
import io.galvito.presentation.features.places.add.AlmeTiaIntent.SearchPlaces
import io.galvito.presentation.features.places.add.AlmeTiaIntent.SelectPlace
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

/**
 * Each use case serves one intent kind. Search uses `searchPlacesUseCase` and the token generator.
 * Select uses the location and bounds prediction use cases. Save uses the remote and cache use
 * cases. `backgroundDispatcher` goes straight to `ChannelMapper`.
 */
internal class AlmeTiaViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val searchPlacesUseCase: TripSearchUseCase,
    private val getLocationFromPrediction: SearchLocationStationUseCase,
    private val getBoundsFromPrediction: SearchDistrictCityUseCase,
    private val almeTiaRemoteUseCase: UpdateUserProfileUseCase,
    private val almeTiaCacheUseCase: DeleteUserUseCase,
    private val generateSessionTokenUseCase: UuidGenerator
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Created with no initial value, so subscribers get nothing until the reducer emits its first
     * state. After that, each new subscriber gets the latest state.
     */
    override val stateSubject: BehaviorRelay<AlmeTiaViewState> = BehaviorRelay.create()

    /**
     * Created lazily by the first search and then reused for every later search and selection.
     * Nothing in this class clears it, so one token serves the whole lifetime of the view model. A
     * selection made before any search hits `sessionToken!!`, which throws and ends as
     * `SelectResult.Error`.
     */
    private var sessionToken: String? = null

    /**
     * A fixed suggestion with type COORDINATES and tag Map. It is the only entry the load-recent
     * flow produces.
     */
    private val mapPlace = AutoCompleteUiModel(
        id = "-1",
        type = AutoCompleteUiModel.SuggestionType.COORDINATES,
        title = "Map",
        tag = AutoCompleteUiModel.SuggestionTag.Map
    )

    /**
     * Wires every intent stream to its handler and starts the reducer. Outcomes from all four
     * flows end up in the single state emitted through `stateSubject`.
     */
    override fun bind(intents: Observable<out Named>) {

        // Channels
        val loadChannel = intents.ofType<LoadRecentPlaces>().openSubscription()
        // `ofType` sends each intent only to the channel for its own class, so the four flows run
        // apart from each other.
        val searchChannel = intents.ofType<SearchPlaces>().openSubscription()
        val selectChannel = intents.ofType<SelectPlace>().openSubscription()
        val saveChannel = intents.ofType<SavePlace>().openSubscription()

        // Loading recent places
        val loadingResults =
            mapToResult(loadChannel, SearchOutcome.SearchIdle) { intent ->
                try {
                    // The list is `mapPlace` joined with an empty list. The Event filter keeps
                    // `mapPlace` because its tag is Map, and sorting one item changes nothing. The
                    // success outcome therefore always holds exactly `[mapPlace]`.
                    val places = (listOf(
                        mapPlace,
                    ) + listOf<AutoCompleteUiModel>())
                        .filter { it.tag != AutoCompleteUiModel.SuggestionTag.Event }
                        .sortedWith(AutoCompleteUiModel.rankComparator)
                    SearchSuccess(places)
                } catch (e: Exception) {
                    // The intent is logged with the exception. The failure is then returned as a
                    // `SearchError` outcome instead of being thrown, so the reducer can show it.
                    logException(args = intent, throwable = e)
                    SearchError(e)
                }
            }

        // Searching locations
        val searchingResults = switchMapToResult(
            searchChannel, SearchOutcome.SearchIdle
        ) { intent -> intent as SearchPlaces
            try {
                // This is the only place the token is set. It happens on the first search and
                // stays set for all later searches.
                if (sessionToken == null) {
                    sessionToken = generateSessionTokenUseCase.generateUuid()
                }
                val query = intent.searchEntry.text
                // With no current location, both `lat` and `coordinates` are passed as null. The
                // session token goes in through the `type` parameter, and at this point it is
                // never null.
                val searchPlaces = searchPlacesUseCase(
                    query = query,
                    lat = intent.currentLocation?.lat,
                    coordinates = intent.currentLocation?.lng,
                    type = sessionToken!!
                )
                // Each raw search result is turned into a UI suggestion with
                // `placeMapper3.toModel`, keeping the order returned by the use case.
                val searchItems =
                    searchPlaces.map { ApiMapper.placeMapper3.toModel(it) }
                // The query travels with the items, but the reducer reads only `places` from this
                // outcome.
                SearchSuccess(searchItems, query)
            } catch (e: Exception) {
                logException(args = intent, throwable = e)
                SearchError(e)
            }
        }

        // Selecting a location
        val selectingResults = mapToResult(selectChannel, SelectResult.LocationIdle) { intent -> intent as SelectPlace
            try {
                val selected = intent.selected
                when (selected.type) {
                    // EVENT selections are rejected. The `IllegalStateException` is caught below
                    // and becomes `SelectResult.Error`.
                    SelectedPlaceUiModel.PlaceType.EVENT -> throw IllegalStateException()
                    // A STATION selection is rebuilt as a suggestion of type STATION, using the
                    // selected id, title and description. It is converted to a DTO and resolved to
                    // a point through `getLocationFromPrediction`. A result that is not
                    // `Coordinates` fails the cast, and a missing token fails `!!`; both end as
                    // `SelectResult.Error`.
                    SelectedPlaceUiModel.PlaceType.STATION -> {
                        val autoCompleteUiModel = intent.selected.let {
                            AutoCompleteUiModel(
                                id = it.id,
                                type = AutoCompleteUiModel.SuggestionType.STATION,
                                title = it.title,
                                subtitle = it.description,
                                tag = AutoCompleteUiModel.SuggestionTag.SearchSuggestion,
                            )
                        }
                        // The DTO produced here is what the prediction use case receives, together
                        // with the session token.
                        val autoCompleteItem =
                            ApiMapper.placeMapper3.toDto(autoCompleteUiModel)
                        SelectResult.Success(
                            location = getLocationFromPrediction.execute(
                                item = autoCompleteItem,
                                searchText = sessionToken!!
                            ) as Coordinates,
                        )
                    }
                    // No remote call is made here: the selected latitude and longitude are used
                    // directly. If either one is null, `!!` throws and the outcome is
                    // `SelectResult.Error`.
                    SelectedPlaceUiModel.PlaceType.COORDINATES -> {
                        SelectResult.Success(
                            location = Coordinates(
                                lat = selected.latitude!!,
                                lng = selected.longitude!!
                            )
                        )
                    }
                    // Works the same way as the STATION branch, except the suggestion type is
                    // LOCATION.
                    SelectedPlaceUiModel.PlaceType.LOCATION -> {
                        val autoCompleteUiModel = intent.selected.let {
                            AutoCompleteUiModel(
                                id = it.id,
                                type = AutoCompleteUiModel.SuggestionType.LOCATION,
                                title = it.title,
                                subtitle = it.description,
                                tag = AutoCompleteUiModel.SuggestionTag.SearchSuggestion,
                            )
                        }
                        val autoCompleteItem =
                            ApiMapper.placeMapper3.toDto(autoCompleteUiModel)
                        SelectResult.Success(
                            location = getLocationFromPrediction.execute(
                                item = autoCompleteItem,
                                searchText = sessionToken!!
                            ) as Coordinates,
                        )
                    }
                    // District and city selections resolve to an area rather than a point.
                    // `Success` is built with `bounds` only, so its `location` stays unset.
                    SelectedPlaceUiModel.PlaceType.DISTRICT -> {
                        val autoCompleteUiModel = intent.selected.let {
                            AutoCompleteUiModel(
                                id = it.id,
                                type = AutoCompleteUiModel.SuggestionType.DISTRICT,
                                title = it.title,
                                subtitle = it.description,
                                tag = AutoCompleteUiModel.SuggestionTag.SearchSuggestion,
                            )
                        }
                        val autoCompleteItem =
                            ApiMapper.placeMapper3.toDto(autoCompleteUiModel)
                        SelectResult.Success(
                            bounds = getBoundsFromPrediction.execute(
                                item = autoCompleteItem,
                                searchText = sessionToken!!,
                            ) as Bounds
                        )
                    }
                    // Works the same way as the DISTRICT branch, except the suggestion type is
                    // CITY.
                    SelectedPlaceUiModel.PlaceType.CITY -> {
                        val autoCompleteUiModel = intent.selected.let {
                            AutoCompleteUiModel(
                                id = it.id,
                                type = AutoCompleteUiModel.SuggestionType.CITY,
                                title = it.title,
                                subtitle = it.description,
                                tag = AutoCompleteUiModel.SuggestionTag.SearchSuggestion,
                            )
                        }
                        val autoCompleteItem =
                            ApiMapper.placeMapper3.toDto(autoCompleteUiModel)
                        SelectResult.Success(
                            bounds = getBoundsFromPrediction.execute(
                                item = autoCompleteItem,
                                searchText = sessionToken!!
                            ) as Bounds
                        )
                    }
                }
            } catch (e: Exception) {
                // Every failure in selection, whether a thrown exception, a null token or a failed
                // cast, is logged with the intent and becomes `SelectResult.Error`.
                logException(args = intent, throwable = e)
                SelectResult.Error(e)
            }
        }

        // Save place
        val savingResults = mapToResult(saveChannel, PlaceOutcome.PlaceIdle) { intent -> intent as SavePlace
            try {
                // In pickup-only mode the place is only converted to its API form. Neither the
                // remote use case nor the cache use case is called.
                if (intent.pickupOnlyMode) {
                    val apiPlace = ApiMapper.savedPlaceMapper().toRemote(intent.place)
                    PlaceSuccess(place = apiPlace)
                } else {
                    // The final positional argument is passed as null. The place tag is converted
                    // to its remote type before the call.
                    val apiPlace = almeTiaRemoteUseCase.execute(
                        lat = intent.place.lat,
                        lng = intent.place.lng,
                        alias = intent.place.alias,
                        address = intent.place.address,
                        type = ApiMapper.savedPlaceTypeMapper().toRemote(intent.place.tag),
                        null,
                    )
                    // The cache is written only after the remote call returns. If the remote call
                    // throws, the cache is left alone. If the cache write throws, the outcome is
                    // `PlaceError` even though the remote save succeeded.
                    almeTiaCacheUseCase.execute(apiPlace)
                    PlaceSuccess(place = apiPlace)
                }
            } catch (e: Exception) {
                // Save failures from either use case or from the mappers are logged with the
                // intent and reported as `PlaceError`.
                logException(args = intent, throwable = e)
                PlaceError(e)
            }
        }

        // Reducer
        launch {
            // The state lives only inside this coroutine, and each loop pass replaces it with a
            // copy. No other code writes to it.
            var state = AlmeTiaViewState()
            // The loop runs until the coroutine's scope is cancelled, handling one outcome per
            // pass.
            while (isActive) {
                // `select` takes whichever outcome channel is ready first; when several are ready,
                // the earlier clause wins. Each branch changes only its own sub-state and leaves
                // the other three as they were.
                state = select {
                    loadingResults.onReceive { outcome ->
                        when (val outcome = outcome as SearchOutcome) {
                            // The idle outcome is shown as loading for recent places.
                            SearchOutcome.SearchIdle -> {
                                state.copy(
                                    loadRecentPlacesViewState = state.loadRecentPlacesViewState.withLoading()
                                )
                            }
                            is SearchSuccess -> {
                                state.copy(
                                    loadRecentPlacesViewState = state.loadRecentPlacesViewState.withSuccess(
                                        outcome.places
                                    )
                                )
                            }
                            is SearchError -> {
                                // Failures are shown as the text from `getErrorMessage`, not as
                                // the exception itself.
                                state.copy(
                                    loadRecentPlacesViewState = state.loadRecentPlacesViewState.withFailure(
                                        getErrorMessage(outcome.throwable)
                                    )
                                )
                            }

                        }
                    }
                    // Search outcomes update only `searchPlacesViewState`, so recent places and
                    // search results are kept apart.
                    searchingResults.onReceive { outcome ->
                        when (val outcome = outcome as SearchOutcome) {
                            SearchOutcome.SearchIdle -> {
                                state.copy(
                                    searchPlacesViewState = state.searchPlacesViewState.withLoading()
                                )
                            }
                            is SearchSuccess -> {
                                state.copy(
                                    searchPlacesViewState = state.searchPlacesViewState.withSuccess(
                                        outcome.places
                                    )
                                )
                            }
                            is SearchError -> {
                                state.copy(
                                    searchPlacesViewState = state.searchPlacesViewState.withFailure(
                                        getErrorMessage(outcome.throwable)
                                    )
                                )
                            }

                        }
                    }
                    selectingResults.onReceive { outcome ->
                        when (val outcome = outcome as SelectResult) {
                            SelectResult.LocationIdle -> {
                                state.copy(
                                    selectPlaceViewState = state.selectPlaceViewState.withLoading()
                                )
                            }
                            is SelectResult.Success -> {
                                // Only the side the use case filled is mapped to a model. For
                                // example, a DISTRICT selection gives `location = null` and a
                                // mapped `bounds`, while a COORDINATES selection gives the
                                // reverse.
                                val location = outcome.location?.let { ApiMapper.coordinatesMapper().toModel(it) }
                                val bounds = outcome.bounds?.let { ApiMapper.boundsMapper().toModel(it) }
                                state.copy(
                                    selectPlaceViewState = state.selectPlaceViewState.withSuccess(
                                        SelectPlacePayload(
                                            location = location,
                                            bounds = bounds
                                        )
                                    )
                                )
                            }
                            is SelectResult.Error -> {
                                state.copy(
                                    selectPlaceViewState = state.selectPlaceViewState.withFailure(
                                        getErrorMessage(outcome.throwable)
                                    )
                                )
                            }

                        }
                    }
                    // Save outcomes carry the API form of the place, which is turned back into the
                    // domain form before it enters the state.
                    savingResults.onReceive { outcome ->
                        when (val outcome = outcome as PlaceOutcome) {
                            PlaceOutcome.PlaceIdle -> {
                                state.copy(
                                    savePlaceViewState = state.savePlaceViewState.withLoading()
                                )
                            }
                            is PlaceSuccess -> {
                                state.copy(
                                    savePlaceViewState = state.savePlaceViewState.withSuccess(
                                        ApiMapper.savedPlaceMapper().toDomain(outcome.place)
                                    )
                                )
                            }
                            is PlaceError -> {
                                state.copy(
                                    savePlaceViewState = state.savePlaceViewState.withFailure(
                                        getErrorMessage(outcome.throwable)
                                    )
                                )
                            }


                        }
                    }
                }
                // The new state is published after every handled outcome, idle ones included. A
                // single intent can therefore produce a loading state followed by a result state.
                state.also {
                    this@AlmeTiaViewModel.stateSubject.accept(it)
                }
            }
        }
    }
}
