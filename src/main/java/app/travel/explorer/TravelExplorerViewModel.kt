package app.travel.explorer

import app.channels.ChannelMapper
import app.domain.ResolveHiddenPlacesUseCase
import app.events.EventRelay
import app.featureflags.ConfigFetcher
import app.mapper4.ServiceLocator
import app.model2.AutoCompleteItem
import app.place.AutoCompleteUiModel.HomeWorkVisibility
import app.travel.explorer.TravelExplorerResult.CitiesResult
import app.travel.explorer.TravelExplorerResult.GetSavedHomeAndWorkVisibilityResult
import app.user.usecase.GetUserInfoWithCacheUseCase
import app.widgets.mapping.EventsWidgetMapper
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.galvito.presentation.features.home.travelexplorer.TravelExplorerIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

class TravelExplorerViewModel(
        val getTravelExplorerCitiesUseCase: ConfigFetcher,
        val getUserInfoUseCase: GetUserInfoWithCacheUseCase,
        val getAndUpdateSavedPlacesUseCase: ResolveHiddenPlacesUseCase,
        backgroundDispatcher: CoroutineDispatcher
) : ChannelMapper<TravelExplorerIntent, TravelExplorerViewState>(backgroundDispatcher) {

    private val state: EventRelay<TravelExplorerViewState> = EventRelay.create()

    override fun bindIntents(intents: Observable<TravelExplorerIntent>) {
        
        val getTravelCitiesChannel = intents
            .ofType<TravelExplorerIntent.GetTravelCities>()
            .openSubscription()
            .mapToResult(CitiesResult.Loading) { intent ->
                try {
                    val userInfo = getUserInfoUseCase.getUserInfoWithCache()
                    // The user's city code selects which cities are fetched; an empty result still
                    // gives Success with an empty list.
                    val cities = getTravelExplorerCitiesUseCase
                                .fetchValue(userInfo.city.cityCode)
                                .map { EventsWidgetMapper.toEventsModel(it) }

                    CitiesResult.Success(
                            cities,
                            userCityName = userInfo.city.cityName)
                } catch (e: Exception) {
                    // Any failure, including in the user info lookup, is logged and turned into
                    // Error instead of closing the channel.
                    logException(intent = intent, exception = e)
                    CitiesResult.Error(e)
                }
            }


        val visibilityOfHomeAndWorkPlaces = intents.ofType<TravelExplorerIntent.GetSavedHomeAndWorkVisibility>().openSubscription()
            .mapToResult { intent ->
                try {
                    // The cast throws if the use case returns another item type; the catch below
                    // treats that as a failure too.
                    val savedHomeAndWorkVisibilityOption = getAndUpdateSavedPlacesUseCase
                            .execute(ServiceLocator.Mappers.coordinatesMapper().toCoordinates(intent.userLocation)) as AutoCompleteItem.HideOption

                    val savedHomeAndWorkVisibility = ServiceLocator.Mappers.visibilityMapper().toHomeWorkVisibility(savedHomeAndWorkVisibilityOption)
                    GetSavedHomeAndWorkVisibilityResult(savedHomeAndWorkVisibility)
                } catch (e: Exception) {
                    logException(intent = intent, exception = e)
                    // On any failure nothing is hidden, so an error never hides a saved place.
                    GetSavedHomeAndWorkVisibilityResult(HomeWorkVisibility.DONT_HIDE_ANY)
                }
            }


        // Folds results from both channels into one view state and publishes every update
        launch {
            // Starts from default, idle sub-states; each received result replaces only its own
            // part of this state.
            var viewState = TravelExplorerViewState()
            while (isActive) {
                // Takes whichever channel has a result first, so both streams update one shared
                // state without waiting on each other.
                select<TravelExplorerViewState> {
                    getTravelCitiesChannel.onReceive {
                        when (it) {
                            CitiesResult.Loading -> {
                                viewState.copy(
                                    travelCitiesViewState = viewState.travelCitiesViewState.withLoading()
                                )
                            }

                            is CitiesResult.Success -> {
                                viewState.copy(
                                    travelCitiesViewState = viewState.travelCitiesViewState.withSuccess(
                                        GetTravelCitiesViewState.Payload(
                                            cities = it.cities,
                                            userCityName = it.userCityName
                                        )
                                    )
                                )
                            }

                            is CitiesResult.Error -> {
                                viewState.copy(
                                    travelCitiesViewState = viewState.travelCitiesViewState.withFailure(
                                        getErrorMessage(it.throwable)
                                    )
                                )
                            }
                        }
                    }

                    visibilityOfHomeAndWorkPlaces.onReceive {
                        viewState.copy(
                            savedHomeAndWorkVisibilityViewState = GetSavedHomeAndWorkVisibilityViewState(
                                payload = GetSavedHomeAndWorkVisibilityViewState.Payload(
                                    savedHomeAndWorkVisibility = it.savedHomeAndWorkVisibility
                                )
                            )
                        )
                    }

                }.also {   viewState = it; state.accept(it)     }
            }
        }


    }

    override fun getState(): EventRelay<TravelExplorerViewState> {
        return state
    }


}
