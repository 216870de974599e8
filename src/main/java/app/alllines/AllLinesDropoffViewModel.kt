/*
 * Turns line-dropoff intents into the list of stations where a rider can get off, and publishes
 * that list as view state. bind picks the GetLineDropoffStationsIntent items out of the intent
 * stream and maps each one to a DeliveryMode through mapToResult. A launched coroutine receives
 * these results and folds each into a SUCCESS state, which it pushes to stateSubject.
 */
package app.alllines

import app.channels.ChannelMapper
import app.rx.openSubscription
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.booking.alllines.GetLineDropoffStationsIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AllLinesDropoffViewModel(
    backgroundDispatcher: CoroutineDispatcher,
) : ChannelMapper(backgroundDispatcher) {

    override val stateSubject: BehaviorRelay<AllLinesDropoffViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {
        val deliveryIntents =
            intents.ofType(GetLineDropoffStationsIntent::class.java)
        // Keep only the dropoff stations that come after the pickup station.
        val dropoff = mapToResult(deliveryIntents.openSubscription()) {
                it as GetLineDropoffStationsIntent
                // indexOf returns -1 when the pickup is absent, and then every dropoff-type
                // station passes the filter. For example, with stations [A, B, C, D] and pickup B
                // at index 1, only C and D are checked.
                val indexOfPickup = it.allStations.indexOf(it.pickupStation)
                val filterIndexed = it.allStations.filterIndexed { index, station ->
                    index > indexOfPickup && station.type.isDropoff()
                }
                DeliveryMode(filterIndexed)
            }
        launch {
            var viewState = AllLinesDropoffViewState()
            while (isActive) {
                // Each result replaces the payload, so the relay always holds the latest list.
                viewState = viewState.withSuccess((dropoff.receive() as DeliveryMode).stations)
                stateSubject.accept(viewState)
            }
        }
    }
}
