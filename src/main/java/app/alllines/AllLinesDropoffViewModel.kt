package app.alllines

import K5.b_2
import app.channels.ChannelMapper
import io.reactivex.Observable
import io.galvito.presentation.features.booking.alllines.GetLineDropoffStationsIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription

class AllLinesDropoffViewModel(
    backgroundDispatcher: CoroutineDispatcher,
) : ChannelMapper(backgroundDispatcher) {

    private val dropoffSubject: b_2<AllLinesDropoffViewState> = b_2.J()

    override fun bindIntents(intents: Observable<*>) {
        val deliveryIntents =
            intents.ofType(GetLineDropoffStationsIntent::class.java)
        // Keep only the dropoff stations that come after the pickup station.
        val dropoff = mapChannel(deliveryIntents.openSubscription()) {
                // If the pickup station is absent, indexOf gives -1 and every dropoff station is
                // kept, e.g. stations [A,B,C] keep all dropoffs.
                val indexOfPickup = it.allStations.indexOf(it.pickupStation)
                // Stations at or before the pickup index are dropped, so with pickup at index 1
                // only indices 2 and up remain.
                val filterIndexed = it.allStations.filterIndexed { index, station ->
                    index > indexOfPickup && station.type.isDropoff()
                }
                DeliveryMode(filterIndexed)
            }
        launch {
            // The state is carried between loop passes so each result is a copy of the last
            // emitted state.
            var viewState = AllLinesDropoffViewState()
            while (isActive) {
                // Each received result replaces the payload and marks the state SUCCESS.
                viewState = viewState.withSuccess(dropoff.receive().stations)
                dropoffSubject.accept(viewState)
            }
        }
    }

    override fun subject(): b_2<AllLinesDropoffViewState> = dropoffSubject
}
