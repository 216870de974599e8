package dropoff.state

import app.channels.ChannelMapper
import app.domain.usecase.QueryTripUseCase
import app.mapper4.ServiceLocator
import app.ui.model.NamedLocationUiModel
import app.ui.model.Trip
import e6.n_2
import io.galvito.presentation.features.booking.onspot.dropoff.SelectDropoffStationIntent
import K5.b_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

internal class SelectDropoffStationPresenter(
    backgroundDispatcher: CoroutineDispatcher,
    private val tripConfigUseCase: QueryTripUseCase
) : ChannelMapper<SelectDropoffStationIntent, DropoffResult, DropoffViewState>(backgroundDispatcher) {

    private val stateSubject = b_2.J<DropoffViewState>()
    override val state: b_2<DropoffViewState> get() = stateSubject

    override fun bindIntents(intents: n_2<*>) {
        val intentChannel = intents.z(SelectDropoffStationIntent::class.java)
            .openSubscription()
            .transformSelect {
                // The chosen station becomes the dropoff; its own arrival time is used below as
                // the expected dropoff time.
                val dropoffStation = it.station.let { station ->
                    NamedLocationUiModel(station.id, station.stationName, station.location)
                }

                val onSpotTrip = it.onSpotTrip
                // Throws if the trip has no pickup-type station; this runs outside the try, so it
                // is not turned into an Error result.
                val pickupStation = onSpotTrip.stations.first { station -> station.type.isPickup() }
                    .let { details ->
                        NamedLocationUiModel(details.id, details.stationName, details.location)
                    }

                val fixedTrip = Trip.FixedTrip(
                    id = onSpotTrip.id,
                    type = Trip.TripType.FIXED,
                    status = null,
                    pickupStation = pickupStation,
                    dropoffStation = dropoffStation,
                    vehicle = null,
                    date = onSpotTrip.date,
                    arrivalTime = onSpotTrip.stations.first().arrivalTime,
                    expectedDropOffTime = it.station.arrivalTime,
                    line = onSpotTrip.lineNumber,
                    fare = onSpotTrip.busCapacity,
                    discount = null
                )

                // Only the trip config lookup is reported as an error result
                try {
                    // The lookup and its mapping sit inside the try, so any Exception here yields
                    // an Error result instead of ending the stream.
                    val tripType =
                        ServiceLocator.tripTypeMapper().toDomain(fixedTrip.type)

                    val tripConfig = tripConfigUseCase.execute(
                        tripId = fixedTrip.id,
                        tripType = tripType,
                        pickupStationId = fixedTrip.pickupStation.id,
                        dropoffStationId = fixedTrip.dropoffStation.id,
                        bookingId = null
                    )

                    DropoffResult.Success(fixedTrip, tripConfig)
                } catch (e: Exception) {
                    // The failure is reported with the intent that caused it before the Error
                    // result is emitted.
                    report(intent = it, throwable = e)
                    DropoffResult.Error(e)
                }
            }

        launch {
            // Each result is reduced onto the previous state, so an error keeps the last shown
            // payload.
            var reduced = DropoffViewState()

            while (isActive) {
                // Only one channel is selected on, so each loop waits for the next result.
                reduced = select {
                    intentChannel.onReceive {
                        when (it) {
                            is DropoffResult.Success -> reduced.withPayload(
                                Payload(
                                    it.trip,
                                    ServiceLocator.tripConfigMapper().toUiModel(it.tripConfig)
                                )
                            )
                            is DropoffResult.Error -> reduced.withError(getErrorMessage(it.throwable))
                        }
                    }
                }
                // Every reduced state is pushed, including repeats of an equal state.
                stateSubject.accept(reduced)
            }
        }
    }
}
