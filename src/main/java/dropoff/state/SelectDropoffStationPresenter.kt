/*
 * Turns dropoff-station intents into view states. bind keeps only SelectDropoffStationIntent
 * values, and mapToResult runs a step for each one that builds a fixed trip from the on-spot trip
 * and the chosen station, then queries its trip config, yielding a DropoffResult. A launched
 * coroutine reduces each result onto the previous state and pushes it to stateSubject, in result
 * order.
 */
package dropoff.state

import app.channels.ChannelMapper
import app.domain.usecase.QueryTripUseCase
import app.mapper4.ServiceLocator
import app.ui.model.NamedLocationUiModel
import app.ui.model.Trip
import app.model2.TripConfigItem
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.booking.onspot.dropoff.SelectDropoffStationIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.selects.select

class SelectDropoffStationPresenter(
    backgroundDispatcher: CoroutineDispatcher,
    private val tripConfigUseCase: QueryTripUseCase
) : ChannelMapper(backgroundDispatcher) {

    /**
     * BehaviorRelay replays the latest state to new subscribers; nothing is emitted before the
     * first result.
     */
    override val stateSubject: BehaviorRelay<DropoffViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {
        @Suppress("UNCHECKED_CAST")
        val intentChannel = mapToResult(intents.ofType(SelectDropoffStationIntent::class.java)
            .openSubscription()) { intent ->
                val it = intent as SelectDropoffStationIntent
                // The chosen station becomes the dropoff, and its arrivalTime is used below as
                // dropoffTime.
                val dropoffStation = it.station.let { station ->
                    NamedLocationUiModel(station.id, station.name, station.location)
                }

                val onSpotTrip = it.onSpotTrip
                // first throws NoSuchElementException when no station is a pickup.
                val pickupStation = onSpotTrip.stations.first { station -> station.type.isPickup() }
                    .let { details ->
                        NamedLocationUiModel(details.id, details.name, details.location)
                    }

                // Lateness, quality category and pricing stay null; pickupTime repeats the same
                // first-pickup search.
                val fixedTrip = Trip.FixedTrip(
                    id = onSpotTrip.id,
                    type = Trip.TripType.FIXED,
                    lateness = null,
                    pickupStation = pickupStation,
                    dropoffStation = dropoffStation,
                    qualityCategory = null,
                    date = onSpotTrip.date,
                    pickupTime = onSpotTrip.stations.first { station -> station.type.isPickup() }.arrivalTime,
                    dropoffTime = it.station.arrivalTime,
                    lineNumber = onSpotTrip.lineNumber,
                    busCapacity = onSpotTrip.busCapacity,
                    pricingData = null
                )

                // Only the trip config lookup is reported as an error result
                try {
                    val tripType =
                        ServiceLocator.tripTypeMapper().toRemote(fixedTrip.type)

                    // The cast throws ClassCastException for any other return type, which the
                    // catch below turns into an Error result.
                    val tripConfig = tripConfigUseCase(
                        fixedTrip.id,
                        tripType,
                        fixedTrip.pickupStation.id,
                        fixedTrip.dropoffStation.id,
                        null
                    ) as TripConfigItem

                    DropoffResult.Success(fixedTrip, tripConfig)
                } catch (e: Exception) {
                    logException(args = it, throwable = e)
                    // Returning an Error instead of rethrowing lets the reducer show a failure
                    // state.
                    DropoffResult.Error(e)
                }
            } as ReceiveChannel<DropoffResult>

        launch {
            // Each reduction starts from the previous state, so a failure keeps the last payload
            // and changes only status and message.
            var reduced = DropoffViewState()

            while (isActive) {
                // With one clause, select just suspends until the next result; onReceive throws
                // once the channel is closed.
                reduced = select {
                    intentChannel.onReceive {
                        when (it) {
                            is DropoffResult.Success -> reduced.withPayload(
                                Payload(
                                    it.trip,
                                    ServiceLocator.tripConfigMapper().toModel(it.tripConfig)
                                )
                            )
                            is DropoffResult.Error -> reduced.withError(getErrorMessage(it.throwable))
                        }
                    }
                }
                stateSubject.accept(reduced)
            }
        }
    }
}
