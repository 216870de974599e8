/*
 * Turns travel explorer intents into one combined view state. Cities requests and home/work
 * visibility requests each run through mapToResult as separate result channels. A coroutine
 * selects from either channel, folds each result into the current state and pushes the new state
 * to stateSubject. Both lookups catch their own exceptions and return a result instead.
 */
package app.travel.explorer

import app.channels.ChannelMapper
import app.domain.ResolveHiddenPlacesUseCase
import app.featureflags.ConfigFetcher
import app.mapper4.ServiceLocator
import app.model2.AutoCompleteItem
import app.place.AutoCompleteUiModel.HomeWorkVisibility
import app.travel.explorer.TravelExplorerResult.CitiesResult
import app.travel.explorer.TravelExplorerResult.GetSavedHomeAndWorkVisibilityResult
import app.user.usecase.GetUserInfoWithCacheUseCase
import app.widgets.mapping.TravelExplorerCityMapper
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.home.travelexplorer.TravelExplorerIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class TravelExplorerViewModel(
        val getTravelExplorerCitiesUseCase: ConfigFetcher,
        val getUserInfoUseCase: GetUserInfoWithCacheUseCase,
        val getAndUpdateSavedPlacesUseCase: ResolveHiddenPlacesUseCase,
        backgroundDispatcher: CoroutineDispatcher
) : ChannelMapper(backgroundDispatcher) {

    /**
     * A BehaviorRelay keeps the latest state, so a view that subscribes late still gets the
     * current screen state at once.
     */
    override val stateSubject: BehaviorRelay<TravelExplorerViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {
        
        // CitiesResult.Loading is also given to mapToResult, and the fold below turns that value
        // into a loading cities state.
        val getTravelCitiesChannel = mapToResult(intents
            .ofType(TravelExplorerIntent.GetTravelCities::class.java)
            .openSubscription(), CitiesResult.Loading) { intent ->
                try {
                    val userInfo = getUserInfoUseCase.getUserInfoWithCache()
                    // Cities are looked up by the user's city id. Each entry is force-unwrapped,
                    // so a null entry throws and becomes CitiesResult.Error like any other
                    // exception.
                    val cities = getTravelExplorerCitiesUseCase
                                .fetchValue(userInfo.city.id)
                                .map { TravelExplorerCityMapper.toUiModel(it!!) }

                    CitiesResult.Success(
                            cities,
                            userCityName = userInfo.city.name)
                } catch (e: Exception) {
                    // The error is logged with the triggering intent and returned as a result, so
                    // this mapper returns normally instead of throwing.
                    logException(args = intent, throwable = e)
                    CitiesResult.Error(e)
                }
            }


        val visibilityOfHomeAndWorkPlaces = mapToResult(intents.ofType(TravelExplorerIntent.GetSavedHomeAndWorkVisibility::class.java).openSubscription()) { intent ->
                try {
                    // The intent's user location is converted to domain coordinates first. The
                    // result is cast to HideOption, so any other item type throws and goes to the
                    // catch.
                    val savedHomeAndWorkVisibilityOption = getAndUpdateSavedPlacesUseCase
                            .execute(ServiceLocator.Mappers.coordinatesMapper().toDomain((intent as TravelExplorerIntent.GetSavedHomeAndWorkVisibility).userLocation)) as AutoCompleteItem.HideOption

                    val savedHomeAndWorkVisibility = ServiceLocator.Mappers.visibilityMapper().toModel(savedHomeAndWorkVisibilityOption)
                    GetSavedHomeAndWorkVisibilityResult(savedHomeAndWorkVisibility)
                } catch (e: Exception) {
                    logException(args = intent, throwable = e)
                    // On any failure, visibility falls back to DONT_HIDE_ANY.
                    GetSavedHomeAndWorkVisibilityResult(HomeWorkVisibility.DONT_HIDE_ANY)
                }
            }


        // Folds results from both channels into one view state and publishes every update
        launch {
            // The loop owns this state. Each iteration handles exactly one result and replaces it,
            // so updates from the two channels build on each other.
            var viewState = TravelExplorerViewState()
            while (isActive) {
                // select takes whichever channel has a result ready first, so neither request type
                // waits on the other.
                select<TravelExplorerViewState> {
                    getTravelCitiesChannel.onReceive { result ->
                        when (val it = result as CitiesResult) {
                            // Each cities branch copies only the cities part and leaves visibility
                            // as it was. For example, a failure keeps the old cities and adds an
                            // error message.
                            CitiesResult.Loading -> {
                                viewState.copy(
                                    getTravelCitiesViewState = viewState.getTravelCitiesViewState.withLoading()
                                )
                            }

                            is CitiesResult.Success -> {
                                viewState.copy(
                                    getTravelCitiesViewState = viewState.getTravelCitiesViewState.withSuccess(
                                        GetTravelCitiesViewState.Payload(
                                            cities = it.cities,
                                            userCityName = it.userCityName
                                        )
                                    )
                                )
                            }

                            is CitiesResult.Error -> {
                                viewState.copy(
                                    getTravelCitiesViewState = viewState.getTravelCitiesViewState.withFailure(
                                        getErrorMessage(it.throwable)
                                    )
                                )
                            }
                        }
                    }

                    visibilityOfHomeAndWorkPlaces.onReceive {
                        it as GetSavedHomeAndWorkVisibilityResult
                        // The visibility state is built anew with default status and error,
                        // carrying only the new payload.
                        viewState.copy(
                            getSavedHomeAndWorkVisibilityViewState = GetSavedHomeAndWorkVisibilityViewState(
                                payload = GetSavedHomeAndWorkVisibilityViewState.Payload(
                                    savedHomeAndWorkVisibility = it.savedHomeAndWorkVisibility
                                )
                            )
                        )
                    }

                }.also {   viewState = it; stateSubject.accept(it)     }
            }
        }


    }



}
