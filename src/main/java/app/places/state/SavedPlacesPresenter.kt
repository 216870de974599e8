/*
 * Turns saved-places intents into one stream of view states. Each intent type is filtered out of
 * the incoming observable, opened as a channel and mapped to result values by the ChannelMapper
 * helpers. One coroutine then selects over all five result channels, folds each result into a
 * SavedPlacesViewState through the matching reduce function and pushes the new state to
 * stateSubject. The load, edit, delete and add blocks all read and replace the shared placesList.
 * Loads read the cache before the remote source, while edits and deletes call the remote use case
 * before the cache one.
 */
package app.places.state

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
import app.mapper4.TripMapper
import app.model2.LocationAwareSavedPlaceItem as RemoteSavedPlaceItem
import app.model2.SavedPlaceItem
import app.places.state.PlaceState.PlacesLoadedState
import app.places.state.PlaceState.PlacesUpdateState
import app.places.state.PlaceState.SinglePlaceState
import app.places.state.PlaceState.SuggestionSelectionState
import app.rx.openSubscription
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.places.list.SavedPlacesIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

/**
 * Each use case is passed under the role it plays here, so the parameter name, not the type name,
 * tells which step of bind calls it.
 */
class SavedPlacesPresenter(
    backgroundDispatcher: CoroutineDispatcher,
    private val getSavedPlacesRemoteUseCase: ListSavedPlacesRemoteUseCase,
    private val getSavedPlacesCacheUseCase: GetCurrentUserUseCase,
    private val swapSavedPlacesCacheUseCase: UserItemsSaver,
    private val editSavedPlaceRemoteUseCase: SetUserAddressUseCase,
    private val editSavedPlaceCacheUseCase: FetchUserUseCase,
    private val deleteSavedPlaceRemoteUseCase: SignOutUseCase,
    private val deleteSavedPlacesCacheUseCase: GetUserUseCase,
    private val selectSavedPlaceUseCase: UpdateUserSettingsUseCase) : ChannelMapper(backgroundDispatcher) {

    /**
     * BehaviorRelay keeps the latest state, so a view that subscribes late gets the last reduced
     * state at once; nothing is pushed until the select loop in bind reduces its first result.
     */
    override val stateSubject: BehaviorRelay<SavedPlacesViewState> = BehaviorRelay.create()

    /**
     * Holds the raw items behind the last list shown. Edit swaps items by id, delete removes one
     * and add appends one, and delete and add rebuild their states from this list rather than from
     * the view state.
     */
    var placesList: List<SavedPlaceItem> = emptyList()


    /**
     * Each call opens new subscriptions and launches another reducing loop, so calling it twice
     * would start a second loop feeding the same relay.
     */
    override fun bind(intents: Observable<out Named>) {
        val getSavedPlacesIntents = intents.ofType(SavedPlacesIntent.GetSavedPlaces::class.java)
        // Unlike mapToResult, this variant hands the block an emitter, so one GetSavedPlaces
        // intent can yield several results: the cached Success, then the remote Success, or an
        // Error at whichever step throws. The reducer reads PlacesLoadedEmptyState as a load in
        // flight.
        val loadResults = mapToMultipleResults(
            getSavedPlacesIntents.openSubscription(),
            PlacesLoadedState.PlacesLoadedEmptyState
        ){
                intent, emitter ->
            try {
                // Cached places are shown first, then refreshed from the remote source
                val cachedPlaces = getSavedPlacesCacheUseCase.execute()
                // placesList starts empty and is first filled here, so an add handled before a
                // GetSavedPlaces load reaches this line works on the empty list.
                placesList = cachedPlaces
                // Places are split by tag. The first HOME and first WORK item fill those slots and
                // items with neither tag go to otherPlaces; for example [HOME a, WORK b, c with
                // another tag, HOME d] gives home a, work b and others [c], so the second HOME
                // item d appears nowhere.
                val home = cachedPlaces.firstOrNull{it.tag == SavedPlaceItem.SavedPlaceTag.HOME}?.let {
                    ServiceLocator.savedPlaceMapper.toDomain(it)
                }
                val work = cachedPlaces.firstOrNull{it.tag == SavedPlaceItem.SavedPlaceTag.WORK}?.let {
                    ServiceLocator.savedPlaceMapper.toDomain(it)
                }
                val otherPlaces = cachedPlaces.filter{
                    it.tag != SavedPlaceItem.SavedPlaceTag.WORK &&
                            it.tag != SavedPlaceItem.SavedPlaceTag.HOME
                }.map {
                    ServiceLocator.savedPlaceMapper.toDomain(it)
                }
                val cachedResult = PlacesLoadedState.Success(
                    home, work, otherPlaces
                )
                // Emitting before the remote call lets the screen fill from cache while the
                // request runs; if the remote call then throws, Error follows this Success and
                // reduceLoaded keeps the cached lists on screen.
                emitter.emit(cachedResult)

                val remotePlaces = getSavedPlacesRemoteUseCase.execute(null)
                val remoteHome = remotePlaces.firstOrNull{it.tag == RemoteSavedPlaceItem.SavedPlaceTag.HOME}?.let {
                    ServiceLocator.savedPlaceMapper.toDomain(RemoteSavedPlaceItem.toSavedPlaceItem(it))
                }
                val remoteWork = remotePlaces.firstOrNull{it.tag == RemoteSavedPlaceItem.SavedPlaceTag.WORK}?.let {
                    ServiceLocator.savedPlaceMapper.toDomain(RemoteSavedPlaceItem.toSavedPlaceItem(it))
                }
                val remoteOtherPlaces = remotePlaces.filter{
                    it.tag != RemoteSavedPlaceItem.SavedPlaceTag.WORK &&
                            it.tag != RemoteSavedPlaceItem.SavedPlaceTag.HOME
                }.map {
                    ServiceLocator.savedPlaceMapper.toDomain(RemoteSavedPlaceItem.toSavedPlaceItem(it))
                }
                val remoteResult = PlacesLoadedState.Success(
                    remoteHome, remoteWork, remoteOtherPlaces
                )
                // The cache is only replaced when the remote places differ from the cached ones
                if (remoteResult != cachedResult) {
                    // Remote items are converted to SavedPlaceItem before being stored, so
                    // placesList and the cache hold one item type; when the results are equal,
                    // placesList keeps the cached items.
                    placesList = remotePlaces.map { RemoteSavedPlaceItem.toSavedPlaceItem(it) }
                    swapSavedPlacesCacheUseCase.saveItems(placesList)
                }
                // The remote result is emitted even when it equals the cached one, so the view
                // moves to SUCCESS a second time with the same lists.
                emitter.emit(remoteResult)
            } catch (e: Exception) {
                // An exception from the cache read, the remote call, mapping or saving lands here
                // and is logged with the triggering intent before the Error result is emitted.
                logException(args = intent, throwable = e)
                emitter.emit(PlacesLoadedState.Error(e))
            }
        }

        val editSavedPlaceIntents = intents.ofType(SavedPlacesIntent.EditSavedPlace::class.java)
        val editResults = mapToResult(
            editSavedPlaceIntents.openSubscription(),
            SinglePlaceState.SinglePlaceEmptyState
        ){
            // The cast narrows the lambda parameter so place can be read; the ofType filter above
            // already limits this stream to EditSavedPlace.
            editSavedPlace -> editSavedPlace as SavedPlacesIntent.EditSavedPlace
            try {
                // The cache and placesList get only what the remote call returns, not the place
                // from the intent, and only after that call succeeds; if it throws, neither is
                // touched.
                val updatedPlace = editSavedPlaceRemoteUseCase.execute(
                    ServiceLocator.savedPlaceMapper.toRemote(editSavedPlace.place))
                editSavedPlaceCacheUseCase.execute(updatedPlace)
                // Every item whose id equals the updated one is replaced; when no id matches, the
                // list stays as it was and the edited place is not added.
                placesList = placesList.map {
                    if(it.id == updatedPlace.id) {
                        updatedPlace
                    } else it
                }
                // Only the single edited place goes to the view, as updatedPlace; an edit leaves
                // home, work and savedPlaces in the view state unchanged.
                SinglePlaceState.Success(
                    ServiceLocator.savedPlaceMapper.toDomain(updatedPlace)
                )
            } catch (e: Exception) {
                logException(args = editSavedPlace, throwable = e)
                SinglePlaceState.Error(e)
            }
        }

        val deleteSavedPlaceIntents = intents.ofType(SavedPlacesIntent.DeleteSavedPlace::class.java)
        val deleteResults = mapToResult(
            deleteSavedPlaceIntents.openSubscription(),
            PlacesUpdateState.PlacesUpdateEmptyState
        ){
            deleteSavedPlace -> deleteSavedPlace as SavedPlacesIntent.DeleteSavedPlace
            try {
                // One converted item is used for the remote delete, the cache delete and the list
                // removal, so all three see the same value.
                val place = ServiceLocator.savedPlaceMapper.toRemote(deleteSavedPlace.place)
                deleteSavedPlaceRemoteUseCase.execute(place)
                deleteSavedPlacesCacheUseCase.execute(place)
                // List minus removes only the first element equal to place; with no equal element
                // placesList is unchanged, and the Success below is still built and shown.
                placesList = placesList - place
                // The remaining list is split by tag as in the load block, so deleting the first
                // HOME item moves the next HOME item, if any, into the home slot.
                val home = placesList.firstOrNull{it.tag == SavedPlaceItem.SavedPlaceTag.HOME}?.let {
                    ServiceLocator.savedPlaceMapper.toDomain(it)
                }
                val work = placesList.firstOrNull{it.tag == SavedPlaceItem.SavedPlaceTag.WORK}?.let {
                    ServiceLocator.savedPlaceMapper.toDomain(it)
                }
                val otherPlaces = placesList.filter{
                    it.tag != SavedPlaceItem.SavedPlaceTag.WORK &&
                            it.tag != SavedPlaceItem.SavedPlaceTag.HOME
                }.map {
                    ServiceLocator.savedPlaceMapper.toDomain(it)
                }
                PlacesUpdateState.Success(
                    home, work, otherPlaces
                )
            } catch (e: Exception) {
                logException(args = deleteSavedPlace, throwable = e)
                PlacesUpdateState.Error(e)
            }
        }

        val addSavedPlacesIntents = intents.ofType(SavedPlacesIntent.AlmeTia::class.java)
        // mapAnyToResult gets no empty state and the block has no try/catch, so an add yields only
        // a PlacesLoadedState.Success, the one type reduceAdd accepts.
        val addResults = mapAnyToResult(addSavedPlacesIntents.openSubscription()) {
                intent -> intent as SavedPlacesIntent.AlmeTia
          // The new item is appended to placesList only; no remote or cache use case is called
          // here, and a later GetSavedPlaces load replaces placesList from the cache.
          placesList = placesList + ServiceLocator.savedPlaceMapper.toRemote(
              intent.place
          )
            val home = placesList.firstOrNull{it.tag == SavedPlaceItem.SavedPlaceTag.HOME}?.let {
                ServiceLocator.savedPlaceMapper.toDomain(it)
            }
            val work = placesList.firstOrNull{it.tag == SavedPlaceItem.SavedPlaceTag.WORK}?.let {
                ServiceLocator.savedPlaceMapper.toDomain(it)
            }
            val otherPlaces = placesList.filter{
                it.tag != SavedPlaceItem.SavedPlaceTag.WORK &&
                        it.tag != SavedPlaceItem.SavedPlaceTag.HOME
            }.map {
                ServiceLocator.savedPlaceMapper.toDomain(it)
            }
            PlacesLoadedState.Success(
                home, work, otherPlaces
            )
        }

        val selectSavedPlacesIntent = intents.ofType(SavedPlacesIntent.SelectSavedPlace::class.java)

        val selectResults = mapToResult(
            selectSavedPlacesIntent.openSubscription(),
            SuggestionSelectionState.SuggestionSelectionEmptyState
        ){
            selectSavedPlacesIntent -> selectSavedPlacesIntent as SavedPlacesIntent.SelectSavedPlace
            try {
                // The intent's selectedSavedPlaceModel goes through a new TripMapper to the use
                // case and the result through rangeMapper; place and selectedPlaceIndex are copied
                // from the intent unchanged.
                val selectedPlace = selectSavedPlaceUseCase.execute(
                    TripMapper().toRemote(selectSavedPlacesIntent.selectedSavedPlaceModel)
                )
                SuggestionSelectionState.Success(
                    ServiceLocator.rangeMapper.toModel(selectedPlace),
                    selectSavedPlacesIntent.place,
                    selectSavedPlacesIntent.selectedPlaceIndex
                )

            } catch (e: Exception) {
                logException(args = selectSavedPlacesIntent, throwable = e)
                SuggestionSelectionState.Error(e)
            }
        }

        // state lives only inside this coroutine, so each reduce call builds on the state left by
        // the previous iteration; the loop ends when the scope is cancelled.
        launch {
            var state = SavedPlacesViewState()

            while (isActive) {
                // select waits for whichever of the five channels has a value first and runs only
                // that branch; each cast matches what its mapping block produces, for example
                // addResults holds only Success values.
                state = select<SavedPlacesViewState> {
                    loadResults.onReceive {
                        reduceLoaded(state, it as PlacesLoadedState)
                    }
                    editResults.onReceive {
                        reduceEdit(state, it as SinglePlaceState)
                    }
                    deleteResults.onReceive {
                        reduceDelete(state, it as PlacesUpdateState)
                    }
                    addResults.onReceive {
                        reduceAdd(state, it as PlacesLoadedState.Success)
                    }
                    selectResults.onReceive {
                        reduceSelect(state, it as SuggestionSelectionState)
                    }
                }
                // Every reduced state is pushed, even one equal to the state before it.
                stateSubject.accept(state)
            }
        }
    }
    /**
     * The empty state clears the previous load error but keeps the old home, work and savedPlaces
     * on screen while the load runs.
     */
    private fun reduceLoaded(state: SavedPlacesViewState, result: PlacesLoadedState) = when (result) {
        PlacesLoadedState.PlacesLoadedEmptyState -> {
            state.copy(
                getSavedPlacesInFlight = true,
                getSavedPlacesSuccessState = SavedPlacesViewState.RequestState.IDLE,
                getSavedPlacesError = null
            )
        }

        is PlacesLoadedState.Success -> {
            // Success overwrites all three slots, so a null home or work in the result clears an
            // earlier one.
            state.copy(
                getSavedPlacesInFlight = false,
                getSavedPlacesSuccessState = SavedPlacesViewState.RequestState.SUCCESS,
                getSavedPlacesError = null,
                home = result.home,
                work = result.work,
                savedPlaces = result.places
            )
        }

        is PlacesLoadedState.Error -> {
            // Error sets only the flags and the message, so the lists from the last Success stay
            // as they were.
            state.copy(
                getSavedPlacesInFlight = false,
                getSavedPlacesSuccessState = SavedPlacesViewState.RequestState.FAILED,
                getSavedPlacesError = getErrorMessage(result.throwable)
            )
        }
    }

    /**
     * Edit progress uses its own fields, so an edit in flight does not touch the load flags.
     */
    private fun reduceEdit(state: SavedPlacesViewState, result: SinglePlaceState) = when (result) {
        SinglePlaceState.SinglePlaceEmptyState -> {
            state.copy(
                editPlaceInFlight = true,
                editPlaceSuccessState = SavedPlacesViewState.RequestState.IDLE,
                editPlaceError = null
            )
        }
        is SinglePlaceState.Success -> {
            // updatedPlace holds the place the remote edit returned, mapped back to the domain
            // form.
            state.copy(
                editPlaceInFlight = false,
                editPlaceSuccessState = SavedPlacesViewState.RequestState.SUCCESS,
                updatedPlace = result.place
            )
        }
        is SinglePlaceState.Error -> {
            state.copy(
                editPlaceInFlight = false,
                editPlaceSuccessState = SavedPlacesViewState.RequestState.FAILED,
                editPlaceError = getErrorMessage(result.throwable)
            )
        }
    }

    /**
     * Delete flags are kept apart from the load flags, so a delete in flight does not mark the
     * list as loading.
     */
    private fun reduceDelete(state: SavedPlacesViewState, result: PlacesUpdateState) = when (result) {
        PlacesUpdateState.PlacesUpdateEmptyState -> {
            state.copy(
                deletePlaceInFlight = true,
                deletePlaceSuccessState = SavedPlacesViewState.RequestState.IDLE,
                deletePlaceError = null
            )
        }
        is PlacesUpdateState.Success -> {
            // A successful delete replaces home, work and savedPlaces, the same fields a load
            // fills.
            state.copy(
                deletePlaceInFlight = false,
                deletePlaceSuccessState = SavedPlacesViewState.RequestState.SUCCESS,
                home = result.home,
                work = result.work,
                savedPlaces = result.places
            )
        }
        is PlacesUpdateState.Error -> {
            state.copy(
                deletePlaceInFlight = false,
                deletePlaceSuccessState = SavedPlacesViewState.RequestState.FAILED,
                deletePlaceError = getErrorMessage(result.throwable)
            )
        }
    }
    /**
     * An add is reported through the load fields: it sets getSavedPlacesSuccessState to SUCCESS
     * and clears any load error, so in the view state it looks the same as a finished load.
     */
    private fun reduceAdd(state: SavedPlacesViewState, result: PlacesLoadedState.Success) =
        state.copy(
            getSavedPlacesInFlight = false,
            getSavedPlacesSuccessState = SavedPlacesViewState.RequestState.SUCCESS,
            getSavedPlacesError = null,
            home = result.home,
            work = result.work,
            savedPlaces = result.places
        )

    /**
     * On success three values are stored: the mapped use case result in
     * selectSavedPlaceSuggestionInfoSuccess, the intent's place in selectSavedPlaceSuccess and its
     * index in selectedPlaceIndex.
     */
    private fun reduceSelect(state: SavedPlacesViewState, result: SuggestionSelectionState) = when (result) {
        is SuggestionSelectionState.SuggestionSelectionEmptyState -> {
            state.copy(
                selectSavedPlacesInFlight = true,
                selectSavedPlaceState = SavedPlacesViewState.RequestState.IDLE,
                selectSavedPlaceError = null
            )
        }
        is SuggestionSelectionState.Success -> {
            state.copy(
                selectSavedPlacesInFlight = false,
                selectSavedPlaceState = SavedPlacesViewState.RequestState.SUCCESS,
                selectSavedPlaceSuggestionInfoSuccess = result.selectedPlaceSuggestionInfo,
                selectSavedPlaceSuccess = result.selectedPlace,
                selectedPlaceIndex = result.selectedPlaceIndex
            )
        }
        is SuggestionSelectionState.Error -> {
            // Error leaves the earlier selection fields in place, so selectedPlaceIndex from a
            // previous success remains set.
            state.copy(
                selectSavedPlacesInFlight = false,
                selectSavedPlaceState = SavedPlacesViewState.RequestState.FAILED,
                selectSavedPlaceError = getErrorMessage(result.throwable)
            )
        }
    }
}
