/*
 * Turns station requests into view states. Each GetLineAllStationsIntent triggers a use-case
 * search for that line's stations. A coroutine folds each outcome into an AllLinesPickupViewState
 * and pushes every new state to a behavior relay. bind must run before any state appears on
 * stateSubject. The relay replays the latest state to new observers.
 */
package app.alllines

import app.alllines.StationsState.StationsOutcome
import app.channels.ChannelMapper
import app.domain.usecase.SearchPlacesUseCase2
import app.mapper4.ServiceLocator
import app.model2.LineStationItem
import app.rx.openSubscription
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.booking.alllines.GetLineAllStationsIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

class StationsProcessor(
    backgroundDispatcher: CoroutineDispatcher,
    private val getLineStationsUseCase: SearchPlacesUseCase2
) :
    ChannelMapper(backgroundDispatcher) {
    override fun bind(intents: Observable<out Named>) {
        // Only GetLineAllStationsIntent values reach the mapper, and Loading goes to mapToResult
        // along with the mapping. Any exception from the search becomes an Error outcome rather
        // than escaping the lambda.
        val results = mapToResult(intents.ofType(GetLineAllStationsIntent::class.java).openSubscription(), StationsOutcome.Loading) {
            try {
                // The line's stations, as the booking remote service returns them.
                @Suppress("UNCHECKED_CAST")
                val result = getLineStationsUseCase.searchPlaces((it as GetLineAllStationsIntent).lineId) as List<LineStationItem>
                // Pickup stations are the subset whose type reports isPickup, in the service's
                // order; for example, three stations with one pickup give lists of three and one.
                StationsOutcome.Success(result, result.filter { it.type.isPickup() })
            } catch (e: Exception) {
                StationsOutcome.Error(e)
            }
        }
        launch {
            // Starts idle with no payload; state persists across loop turns, so loading and
            // failure keep the previous payload.
            var state = AllLinesPickupViewState()
            // Folds each outcome into the current view state and publishes it
            while (isActive) {
                state = select {
                    results.onReceive { outcome ->
                        val result = outcome as StationsOutcome
                        when (result) {
                            StationsOutcome.Loading -> state.withLoading()
                            is StationsOutcome.Success -> state.withSuccess(
                                AllLinesPickupViewState.LineStationsPayload(result.allStations.map { ServiceLocator.amountMapper4.toModel(it) }, result.pickupStations.map { ServiceLocator.amountMapper4.toModel(it) })
                            )
                            is StationsOutcome.Error -> state.withFailure(getErrorMessage(result.throwable))
                        }
                    }
                }
                stateSubject.accept(state)
            }
        }
    }

    override val stateSubject: BehaviorRelay<AllLinesPickupViewState> = BehaviorRelay.create()
}
