/*
 * Turns trip-map intents into view states published on a behavior relay. RenderTripMap intents
 * become route results, Loading first and then Success or Error, and overview toggles become Idle.
 * A coroutine selects from both result channels, folds each result into the current state and
 * pushes it to the relay, which backs both viewState and stateSubject. bind narrows incoming
 * intents to this component's type. Each call to processIntents launches its own reducer starting
 * from a default state.
 */
package app.booking6

import com.jakewharton.rxrelay2.BehaviorRelay as b_2
import app.channels.ChannelMapper
import io.reactivex.Observable
import io.galvito.presentation.features.booking.confirm.travel.TripMapComponentIntent
import kotlinx.coroutines.CoroutineDispatcher
import app.model2.RouteItem
import app.state.Named
import app.state.ViewState
import io.reactivex.rxkotlin.ofType
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select
import app.mapper4.ServiceLocator
import app.domain.usecase.CreateTripUseCase

class TripMapViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getTravelTripWayPointsUseCase: CreateTripUseCase
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Created without an initial value, so subscribers receive nothing until the first result has
     * been reduced; afterwards the latest state is replayed to each new subscriber.
     */
    private val state: b_2<TripMapComponentViewState> = b_2.create()

    val viewState: b_2<TripMapComponentViewState>
        get() = state

    fun processIntents(intents: Observable<TripMapComponentIntent>) {
        val renderTripMapResults = intents
            .ofType<TripMapComponentIntent.RenderTripMap>()
            .openSubscription()
            .mapToResult(
                initialResult = TripMapResult.RouteResult.Loading,
                resultMapper = { intent ->
                    try {
                        // Mapping happens inside the try, so a failure while converting modes or
                        // places also becomes an Error result instead of ending the channel.
                        val pickupTravelMode =
                            ServiceLocator.travelModeMapper().toDto(intent.pickupTravelMode)
                        val dropOffTravelMode =
                            ServiceLocator.travelModeMapper().toDto(intent.dropOffTravelMode)
                        val pickupLocation =
                            ServiceLocator.selectedPlaceMapper
                                .toDomain(intent.pickupLocation)
                        val dropOffLocation =
                            ServiceLocator.selectedPlaceMapper
                                .toDomain(intent.dropOffLocation)
                        // A route already carried by the intent skips the use case; otherwise the
                        // use case result is cast to RouteItem, and a failed cast lands in the
                        // catch below.
                        val routeUiModel =
                            intent.routeUiModel ?: getTravelTripWayPointsUseCase(
                                intent.tripId,
                                pickupLocation,
                                dropOffLocation,
                                pickupTravelMode,
                                dropOffTravelMode,
                                intent.pickupStationId,
                                intent.dropOffStationId
                            ).let { ServiceLocator.routeMapper().toModel(it as RouteItem) }
                        TripMapResult.RouteResult.Success(
                            routeUiModel = routeUiModel,
                            mapConfigsUiModel = intent.mapConfigsUiModel
                        )
                    } catch (exception: Exception) {
                        // The intent is logged as arguments so the failing input can be traced,
                        // and then it is turned into an error state.
                        logError(params = intent, exception = exception)
                        TripMapResult.RouteResult.Error(throwable = exception)
                    }
                }
            )
        // With no initial result, each toggle yields only Idle, which the reducer treats purely as
        // a signal to flip the flag.
        val toggleFullTripTripOverViewResults =
            intents.ofType<TripMapComponentIntent.ToggleFullTripOverViewIntent>().openSubscription().mapToResult(
                resultMapper = { _: TripMapComponentIntent.ToggleFullTripOverViewIntent ->
                    TripMapResult.Idle
                }
            )

        // Reduces results from both channels into the current state and publishes every new state.
        launch {
            var currentState = TripMapComponentViewState()
            while (isActive) {
                // The select takes whichever channel has a result ready, so render and toggle
                // results are applied in arrival order.
                currentState = select {
                    renderTripMapResults.onReceive { result ->
                        when (result) {
                            is TripMapResult.RouteResult.Loading -> currentState.copy(
                                tripMapRender = currentState.tripMapRender.loading()
                            )

                            is TripMapResult.RouteResult.Success -> currentState.copy(
                                tripMapRender = currentState.tripMapRender.success(
                                    TripMapComponentViewState.TripMapRenderViewState.Payload(
                                        mapConfigsUiModel = result.mapConfigsUiModel,
                                        routeUiModel = result.routeUiModel
                                    )
                                )
                            )

                            is TripMapResult.RouteResult.Error -> currentState.copy(
                                tripMapRender = currentState.tripMapRender.failure(
                                    result.throwable.getErrorMessage()
                                )
                            )
                        }
                    }

                    // Flips the flag read from the previous payload; for example false becomes
                    // true. The default state must hold a non-null fullTripOverview payload, or
                    // the `!!` throws.
                    toggleFullTripTripOverViewResults.onReceive {
                        currentState.copy(
                            fullTripOverview = currentState.fullTripOverview.copy(status = ViewState.ViewStatus.SUCCESS,
                                payload = TripMapComponentViewState.FullTripOverviewViewState.Payload(
                                    fullTripOverview = !currentState.fullTripOverview.payload!!.fullTripOverview
                                )
                            )
                        )
                    }
                }
                // Every reduced state is published, including the Loading step, so observers see
                // each intermediate status.
                viewState.accept(currentState)
            }
        }
    }

    override val stateSubject: b_2<TripMapComponentViewState>
        get() = state

    override fun bind(intents: Observable<out Named>) {
        processIntents(intents.ofType<TripMapComponentIntent>())
    }

    /** Each intent is mapped to its result, the initial result (if any) sent before the first. */
    private fun <T, R : TripMapResult> ReceiveChannel<T>.mapToResult(
        initialResult: R? = null,
        resultMapper: suspend (T) -> R
    ): ReceiveChannel<R> = produce {
        // Sends the initial result before every mapped result, not only the first, so two intents
        // produce Loading, R1, Loading, R2. The isActive checks stop sends once the producer is
        // cancelled.
        consumeEach {
            initialResult?.let { if (isActive) send(it) }
            if (isActive) send(resultMapper(it))
        }
    }

    private fun logError(params: Named, exception: Throwable) = logException(args = params, throwable = exception)

    /**
     * The JVM name keeps this extension from clashing with the one-argument getErrorMessage that
     * it calls.
     */
    @JvmName("errorMessageOf")
    private fun Throwable.getErrorMessage(): String? = getErrorMessage(this)
}
