package app.booking6

import K5.b_2
import app.channels.ChannelMapper
import io.reactivex.Observable
import io.galvito.presentation.features.booking.confirm.travel.TripMapComponentIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select
import mapper.ServiceLocator
import app.domain.usecase.CreateTripUseCase

internal class TripMapViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getTravelTripWayPointsUseCase: CreateTripUseCase
) : ChannelMapper(backgroundDispatcher) {

    private val state: b_2<TripMapComponentViewState> = b_2.J()

    override val viewState: b_2<TripMapComponentViewState>
        get() = state

    /**
     * Each intent type gets its own channel, and a single coroutine reduces both into one state.
     */
    override fun processIntents(intents: Observable<TripMapComponentIntent>) {
        val renderTripMapResults = intents
            .ofType<TripMapComponentIntent.RenderTripMap>()
            .openSubscription()
            .mapToResult(
                initialResult = TripMapResult.RouteResult.Loading,
                resultMapper = { intent ->
                    try {
                        // All mapping and the route request sit inside one try, so a failure at
                        // any step becomes an Error result.
                        val pickupTravelMode =
                            ServiceLocator.travelModeMapper().mapToDomain(intent.pickupTravelMode)
                        val dropOffTravelMode =
                            ServiceLocator.travelModeMapper().mapToDomain(intent.dropOffTravelMode)
                        val pickupLocation =
                            ServiceLocator.selectedPlaceMapper()
                                .mapToDomain(intent.pickupLocation)
                        val dropOffLocation =
                            ServiceLocator.selectedPlaceMapper()
                                .mapToDomain(intent.dropOffLocation)
                        // A route model supplied with the intent is used as is; the use case runs
                        // only when it is null.
                        val routeUiModel =
                            intent.routeUiModel ?: getTravelTripWayPointsUseCase.execute(
                                tripId = intent.tripId,
                                pickupLocation = pickupLocation,
                                dropOffLocation = dropOffLocation,
                                pickupTravelMode = pickupTravelMode,
                                dropOffTravelMode = dropOffTravelMode,
                                pickupStationId = intent.pickupStationId,
                                dropOffStationId = intent.dropOffStationId
                            ).let { ServiceLocator.routeMapper().mapToPresentation(it) }
                        TripMapResult.RouteResult.Success(
                            routeUiModel = routeUiModel,
                            mapConfigsUiModel = intent.mapConfigsUiModel
                        )
                    } catch (exception: Exception) {
                        // The intent is logged with the exception so the failing inputs can be
                        // traced.
                        logError(params = intent, exception = exception)
                        TripMapResult.RouteResult.Error(throwable = exception)
                    }
                }
            )
        val toggleFullTripTripOverViewResults =
            intents.ofType<TripMapComponentIntent.ToggleFullTripOverViewIntent>().openSubscription().mapToResult(
                resultMapper = { _: TripMapComponentIntent.ToggleFullTripOverViewIntent ->
                    TripMapResult.Idle
                }
            )

        // Reduces results from both channels into the current state and publishes every new state.
        launch {
            // The state starts fresh here, so earlier values held by the view state are not
            // carried over.
            var currentState = TripMapComponentViewState()
            while (isActive) {
                // select takes whichever channel has a result ready first; each branch returns the
                // next state.
                currentState = select {
                    renderTripMapResults.onReceive { result ->
                        when (result) {
                            is TripMapResult.RouteResult.Loading -> currentState.copy(
                                render = currentState.render.toRenderLoading()
                            )

                            is TripMapResult.RouteResult.Success -> currentState.copy(
                                render = currentState.render.toRenderSuccess(
                                    TripMapComponentViewState.TripMapRenderViewState.TripMapRenderPayload(
                                        mapConfigsUiModel = result.mapConfigsUiModel,
                                        routeUiModel = result.routeUiModel
                                    )
                                )
                            )

                            is TripMapResult.RouteResult.Error -> currentState.copy(
                                render = currentState.render.toRenderError(
                                    result.throwable.getErrorMessage()
                                )
                            )
                        }
                    }

                    // Flips the current full-trip overview flag. The !! throws if overview data
                    // was never set, which ends this loop.
                    toggleFullTripTripOverViewResults.onReceive {
                        currentState.copy(
                            overview = currentState.overview.toSuccess(
                                TripMapComponentViewState.FullTripOverviewViewState.FullTripOverviewPayload(
                                    fullTripOverview = !currentState.overview.data!!.fullTripOverview
                                )
                            )
                        )
                    }
                }
                // Every reduced state is published, including loading and error states.
                viewState.accept(currentState)
            }
        }
    }
}
