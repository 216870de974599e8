package app.places.state

import K5.b_2
import app.channels.ChannelMapper
import app.domain.FetchUserUseCase
import app.domain.GetCurrentUserUseCase
import app.domain.GetUserUseCase
import app.domain.ListSavedPlacesRemoteUseCase
import app.domain.SetUserAddressUseCase
import app.domain.SignOutUseCase
import app.domain.UpdateUserSettingsUseCase
import app.domain.UserItemsSaver
import app.mapper4.ServiceLocator
import app.model2.RemoteSavedPlaceItem
import app.model2.SavedPlaceItem
import app.places.state.PlaceState.PlacesLoadedState
import app.places.state.PlaceState.PlacesUpdateState
import app.places.state.PlaceState.SinglePlaceState
import app.places.state.PlaceState.SuggestionSelectionState
import io.reactivex.Observable
import io.galvito.presentation.features.places.list.SavedPlacesIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

class SavedPlacesPresenter(
    backgroundDispatcher: CoroutineDispatcher,
    private val getSavedPlacesRemoteUseCase: ListSavedPlacesRemoteUseCase,
    private val getSavedPlacesCacheUseCase: GetCurrentUserUseCase,
    private val swapSavedPlacesCacheUseCase: UserItemsSaver,
    private val editSavedPlaceRemoteUseCase: SetUserAddressUseCase,
    private val editSavedPlaceCacheUseCase: FetchUserUseCase,
    private val deleteSavedPlaceRemoteUseCase: SignOutUseCase,
    private val deleteSavedPlacesCacheUseCase: GetUserUseCase,
    private val selectSavedPlaceUseCase: UpdateUserSettingsUseCase) : ChannelMapper<SavedPlacesViewState>(backgroundDispatcher) {

    override val stateRelay: b_2<SavedPlacesViewState> = b_2.J()

    lateinit var placesList: List<SavedPlaceItem>


    override fun bindIntents(intents: Observable<SavedPlacesIntent>) {
        val getSavedPlacesIntents = intents.ofType(SavedPlacesIntent.GetSavedPlaces::class.java)
        val loadResults = mapToMultipleResults(
            getSavedPlacesIntents.openSubscription(),
            PlacesLoadedState.PlacesLoadedEmptyState
        ){
                intent: SavedPlacesIntent.GetSavedPlaces, emitter ->
            try {
                // Cached places are shown first, then refreshed from the remote source
                val cachedPlaces = getSavedPlacesCacheUseCase.execute()
                // placesList is lateinit and only first assigned here, so an edit, delete or add
                // intent handled before a GetSavedPlaces load reaches this line throws
                // UninitializedPropertyAccessException. For edit and delete that is caught and
                // emitted as an error state; the add path has no try block.
                placesList = cachedPlaces
                // Only the first item tagged HOME is shown as home; any further HOME items are
                // dropped, because the otherPlaces filter excludes every HOME and WORK item. The
                // same holds for WORK.
                val home = cachedPlaces.firstOrNull{it.tag == SavedPlaceItem.SavedPlaceTag.HOME}?.let {
                    ServiceLocator.ApiMapper().mapToPresentation(it)
                }
                val work = cachedPlaces.firstOrNull{it.tag == SavedPlaceItem.SavedPlaceTag.WORK}?.let {
                    ServiceLocator.ApiMapper().mapToPresentation(it)
                }
                // For example, the tags [HOME, OTHER, WORK, HOME] give home = the first item, work
                // = the third item and otherPlaces = [the second item].
                val otherPlaces = cachedPlaces.filter{
                    it.tag != SavedPlaceItem.SavedPlaceTag.WORK &&
                            it.tag != SavedPlaceItem.SavedPlaceTag.HOME
                }.map {
                    ServiceLocator.ApiMapper().mapToPresentation(it)
                }
                val cachedResult = PlacesLoadedState.PlacesLoadedSuccess(
                    home, work, otherPlaces
                )
                emitter.emit(cachedResult)

                val remotePlaces = getSavedPlacesRemoteUseCase.execute(null)
                val remoteHome = remotePlaces.firstOrNull{it.tag == RemoteSavedPlaceItem.SavedPlaceTag.HOME}?.let {
                    ServiceLocator.ApiMapper().mapToPresentation(RemoteSavedPlaceItem.toSavedPlaceItem(it))
                }
                val remoteWork = remotePlaces.firstOrNull{it.tag == RemoteSavedPlaceItem.SavedPlaceTag.WORK}?.let {
                    ServiceLocator.ApiMapper().mapToPresentation(RemoteSavedPlaceItem.toSavedPlaceItem(it))
                }
                val remoteOtherPlaces = remotePlaces.filter{
                    it.tag != RemoteSavedPlaceItem.SavedPlaceTag.WORK &&
                            it.tag != RemoteSavedPlaceItem.SavedPlaceTag.HOME
                }.map {
                    ServiceLocator.ApiMapper().mapToPresentation(RemoteSavedPlaceItem.toSavedPlaceItem(it))
                }
                val remoteResult = PlacesLoadedState.PlacesLoadedSuccess(
                    remoteHome, remoteWork, remoteOtherPlaces
                )
                // The cache is only replaced when the remote places differ from the cached ones
                if (remoteResult != cachedResult) {
                    // placesList is rebuilt from the remote items only when the grouped results
                    // differ, so with no change it keeps the cached items and the cache is not
                    // rewritten.
                    placesList = remotePlaces.map { RemoteSavedPlaceItem.toSavedPlaceItem(it) }
                    swapSavedPlacesCacheUseCase.execute(placesList)
                }
                // The remote result is emitted even when it equals the cached one, so a successful
                // load always produces two success states: cached first, then remote.
                emitter.emit(remoteResult)
            } catch (e: Exception) {
                // A failure of either the cache read or the remote call lands here. If the cached
                // result was already emitted, the error state follows it and the view keeps the
                // cached lists, since reduceLoaded on error leaves home, work and savedPlaces
                // unchanged.
                logError(message = intent, exception = e)
                emitter.emit(PlacesLoadedState.PlacesLoadedError(e))
            }
        }

        val editSavedPlaceIntents = intents.ofType(SavedPlacesIntent.EditSavedPlace::class.java)
        val editResults = mapToResult(
            editSavedPlaceIntents.openSubscription(),
            SinglePlaceState.SinglePlaceEmptyState
        ){
            editSavedPlace: SavedPlacesIntent.EditSavedPlace ->
            try {
                val updatedPlace = editSavedPlaceRemoteUseCase.execute(
                    ServiceLocator.ApiMapper().mapToDomain(editSavedPlace.place))
                editSavedPlaceCacheUseCase.execute(updatedPlace)
                // Only placesList is patched. The emitted state carries just updatedPlace, so
                // home, work and savedPlaces in the view state keep the old values until a later
                // load, delete or add regroups them.
                placesList = placesList.map {
                    if(it.id == updatedPlace.id) {
                        updatedPlace
                    } else it
                }
                SinglePlaceState.SinglePlaceSuccess(
                    ServiceLocator.ApiMapper().mapToPresentation(updatedPlace)
                )
            } catch (e: Exception) {
                logError(message = editSavedPlace, exception = e)
                SinglePlaceState.SinglePlaceError(e)
            }
        }

        val deleteSavedPlaceIntents = intents.ofType(SavedPlacesIntent.DeleteSavedPlace::class.java)
        val deleteResults = mapToResult(
            deleteSavedPlaceIntents.openSubscription(),
            PlacesUpdateState.PlacesUpdateEmptyState
        ){
            deleteSavedPlace: SavedPlacesIntent.DeleteSavedPlace ->
            try {
                val place = ServiceLocator.ApiMapper().mapToDomain(deleteSavedPlace.place)
                // Remote deletion runs before the cache deletion, so a remote failure leaves both
                // the cache and placesList unchanged and ends in the error state.
                deleteSavedPlaceRemoteUseCase.execute(place)
                deleteSavedPlacesCacheUseCase.execute(place)
                // Removal relies on the mapped place being equal to an element of placesList; if
                // the mapper does not reproduce an equal item, nothing is removed and the deleted
                // place stays in the emitted lists.
                placesList = placesList - place
                val home = placesList.firstOrNull{it.tag == SavedPlaceItem.SavedPlaceTag.HOME}?.let {
                    ServiceLocator.ApiMapper().mapToPresentation(it)
                }
                val work = placesList.firstOrNull{it.tag == SavedPlaceItem.SavedPlaceTag.WORK}?.let {
                    ServiceLocator.ApiMapper().mapToPresentation(it)
                }
                val otherPlaces = placesList.filter{
                    it.tag != SavedPlaceItem.SavedPlaceTag.WORK &&
                            it.tag != SavedPlaceItem.SavedPlaceTag.HOME
                }.map {
                    ServiceLocator.ApiMapper().mapToPresentation(it)
                }
                PlacesUpdateState.PlacesUpdateSuccess(
                    home, work, otherPlaces
                )
            } catch (e: Exception) {
                logError(message = deleteSavedPlace, exception = e)
                PlacesUpdateState.PlacesUpdateError(e)
            }
        }

        val addSavedPlacesIntents = intents.ofType(SavedPlacesIntent.AlmeTia::class.java)
        // Unlike the other intents this has no try block and no empty in-flight state. The place
        // is only appended locally; no remote or cache use case runs, so the addition is lost at
        // the next load unless stored elsewhere.
        val addResults = addSavedPlacesIntents.openSubscription().mapAnyToResult {
                intent: SavedPlacesIntent.AlmeTia ->
          placesList = placesList + ServiceLocator.ApiMapper().mapToDomain(
              intent.place
          )
            val home = placesList.firstOrNull{it.tag == SavedPlaceItem.SavedPlaceTag.HOME}?.let {
                ServiceLocator.ApiMapper().mapToPresentation(it)
            }
            val work = placesList.firstOrNull{it.tag == SavedPlaceItem.SavedPlaceTag.WORK}?.let {
                ServiceLocator.ApiMapper().mapToPresentation(it)
            }
            val otherPlaces = placesList.filter{
                it.tag != SavedPlaceItem.SavedPlaceTag.WORK &&
                        it.tag != SavedPlaceItem.SavedPlaceTag.HOME
            }.map {
                ServiceLocator.ApiMapper().mapToPresentation(it)
            }
            PlacesLoadedState.PlacesLoadedSuccess(
                home, work, otherPlaces
            )
        }

        val selectSavedPlacesIntent = intents.ofType(SavedPlacesIntent.SelectSavedPlace::class.java)

        val selectResults = mapToResult(
            selectSavedPlacesIntent.openSubscription(),
            SuggestionSelectionState.SuggestionSelectionEmptyState
        ){
            selectSavedPlacesIntent: SavedPlacesIntent.SelectSavedPlace ->
            try {
                val selectedPlace = selectSavedPlaceUseCase.execute(
                    ServiceLocator.SuggestionMapper().mapToDomain(selectSavedPlacesIntent.placeSuggestion)
                )
                SuggestionSelectionState.SuggestionSelectionSuccess(
                    ServiceLocator.SelectedPlaceMapper().mapToPresentation(selectedPlace),
                    selectSavedPlacesIntent.selectedSavedPlaceModel,
                    selectSavedPlacesIntent.selectedPlaceIndex
                )

            } catch (e: Exception) {
                logError(message = selectSavedPlacesIntent, exception = e)
                SuggestionSelectionState.SuggestionSelectionError(e)
            }
        }

        // A single coroutine folds every result into one state, so the reducers never run at the
        // same time. Each round takes one ready result from any of the five channels and publishes
        // the whole new state.
        launch {
            var state = SavedPlacesViewState()

            while (isActive) {
                state = select<SavedPlacesViewState> {
                    loadResults.onReceive {
                        reduceLoaded(state, it)
                    }
                    editResults.onReceive {
                        reduceEdit(state, it)
                    }
                    deleteResults.onReceive {
                        reduceDelete(state, it)
                    }
                    addResults.onReceive {
                        reduceAdd(state, it)
                    }
                    selectResults.onReceive {
                        reduceSelect(state, it)
                    }
                }
                stateRelay.accept(state)
            }
        }
    }
    /**
     * The empty state marks the load as in flight and clears the error but keeps the previous
     * lists, so they stay visible until a success replaces them.
     */
    private fun reduceLoaded(state: SavedPlacesViewState, result: PlacesLoadedState) = when (result) {
        PlacesLoadedState.PlacesLoadedEmptyState -> {
            state.copy(
                savedPlacesInFlight = true,
                savedPlacesStatus = SavedPlacesViewState.Status.IDLE,
                savedPlacesError = null
            )
        }

        is PlacesLoadedState.PlacesLoadedSuccess -> {
            state.copy(
                savedPlacesInFlight = false,
                savedPlacesStatus = SavedPlacesViewState.Status.SUCCESS,
                savedPlacesError = null,
                home = result.home,
                work = result.work,
                savedPlaces = result.places
            )
        }

        is PlacesLoadedState.PlacesLoadedError -> {
            state.copy(
                savedPlacesInFlight = false,
                savedPlacesStatus = SavedPlacesViewState.Status.FAILED,
                savedPlacesError = mapError(result.throwable)
            )
        }
    }

    private fun reduceEdit(state: SavedPlacesViewState, result: SinglePlaceState) = when (result) {
        SinglePlaceState.SinglePlaceEmptyState -> {
            state.copy(
                editPlaceInFlight = true,
                editPlaceStatus = SavedPlacesViewState.Status.IDLE,
                editPlaceError = null
            )
        }
        is SinglePlaceState.SinglePlaceSuccess -> {
            // On success editPlaceError is not reset, but the empty state emitted at the start of
            // each edit has already cleared it.
            state.copy(
                editPlaceInFlight = false,
                editPlaceStatus = SavedPlacesViewState.Status.SUCCESS,
                updatedPlace = result.place
            )
        }
        is SinglePlaceState.SinglePlaceError -> {
            state.copy(
                editPlaceInFlight = false,
                editPlaceStatus = SavedPlacesViewState.Status.FAILED,
                editPlaceError = mapError(result.throwable)
            )
        }
    }

    private fun reduceDelete(state: SavedPlacesViewState, result: PlacesUpdateState) = when (result) {
        PlacesUpdateState.PlacesUpdateEmptyState -> {
            state.copy(
                deletePlaceInFlight = true,
                deletePlaceStatus = SavedPlacesViewState.Status.IDLE,
                deletePlaceError = null
            )
        }
        is PlacesUpdateState.PlacesUpdateSuccess -> {
            state.copy(
                deletePlaceInFlight = false,
                deletePlaceStatus = SavedPlacesViewState.Status.SUCCESS,
                home = result.home,
                work = result.work,
                savedPlaces = result.places
            )
        }
        is PlacesUpdateState.PlacesUpdateError -> {
            state.copy(
                deletePlaceInFlight = false,
                deletePlaceStatus = SavedPlacesViewState.Status.FAILED,
                deletePlaceError = mapError(result.throwable)
            )
        }
    }
    /**
     * Add shares the savedPlaces status fields with the load and always reports success, so it can
     * overwrite a failed load status and clear savedPlacesError.
     */
    private fun reduceAdd(state: SavedPlacesViewState, result: PlacesLoadedState.PlacesLoadedSuccess) =
        state.copy(
            savedPlacesInFlight = false,
            savedPlacesStatus = SavedPlacesViewState.Status.SUCCESS,
            savedPlacesError = null,
            home = result.home,
            work = result.work,
            savedPlaces = result.places
        )

    private fun reduceSelect(state: SavedPlacesViewState, result: SuggestionSelectionState) = when (result) {
        is SuggestionSelectionState.SuggestionSelectionEmptyState -> {
            state.copy(
                selectPlaceInFlight = true,
                selectPlaceStatus = SavedPlacesViewState.Status.IDLE,
                selectSavedPlaceError = null
            )
        }
        is SuggestionSelectionState.SuggestionSelectionSuccess -> {
            state.copy(
                selectPlaceInFlight = false,
                selectPlaceStatus = SavedPlacesViewState.Status.SUCCESS,
                selectedSuggestionInfo = result.suggestionInfo,
                selectedSavedPlace = result.selectedSavedPlaceModel,
                selectedPlaceIndex = result.selectedPlaceIndex
            )
        }
        is SuggestionSelectionState.SuggestionSelectionError -> {
            state.copy(
                selectPlaceInFlight = false,
                selectPlaceStatus = SavedPlacesViewState.Status.FAILED,
                selectSavedPlaceError = mapError(result.throwable)
            )
        }
    }
}
