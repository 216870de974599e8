package app.alllines

import K5.b_2
import app.alllines.StationsState.StationsOutcome
import app.channels.ChannelMapper
import app.domain.usecase.SearchPlacesUseCase2
import app.mapper4.ServiceLocator
import io.reactivex.Observable
import io.galvito.presentation.features.booking.alllines.GetLineAllStationsIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

class StationsProcessor(
    backgroundDispatcher: CoroutineDispatcher,
    private val getLineStationsUseCase: SearchPlacesUseCase2
) :
    ChannelMapper<Any, StationsState, AllLinesPickupViewState>(backgroundDispatcher) {
    override fun handleIntents(intents: Observable<Any>) {
        // Only GetLineAllStationsIntent is handled; Loading is emitted for each intent before its
        // use case result arrives.
        val results = intents.ofType(GetLineAllStationsIntent::class.java).openSubscription().mapToResult(StationsOutcome.Loading) {
            try {
                val result = getLineStationsUseCase.searchPlaces(it.lineId)
                // pickupStations is the subset of the same result whose type reports isPickup, so
                // it never holds items absent from allStations.
                StationsOutcome.Success(result, result.filter { it.type.isPickup() })
            } catch (e: Exception) {
                StationsOutcome.Error(e)
            }
        }
        launch {
            var state = AllLinesPickupViewState()
            // Folds each outcome into the current view state and publishes it
            while (isActive) {
                // Only one channel is selected, so each loop pass takes exactly one outcome and
                // reduces it onto the previous state.
                state = select {
                    results.onReceive { result ->
                        when (result) {
                            StationsOutcome.Loading -> state.withLoading()
                            is StationsOutcome.Success -> state.withSuccess(
                                AllLinesPickupViewState.LineStationsPayload(result.allStations.map { ServiceLocator.ApiMapper.provide().map(it) }, result.pickupStations.map { ServiceLocator.ApiMapper.provide().map(it) })
                            )
                            is StationsOutcome.Error -> state.withFailure(getErrorMessage(result.throwable))
                        }
                    }
                }
                // Every outcome, Loading included, publishes a full state snapshot.
                stateRelay.accept(state)
            }
        }
    }

    override val stateRelay: b_2<AllLinesPickupViewState> = b_2.J()
}
