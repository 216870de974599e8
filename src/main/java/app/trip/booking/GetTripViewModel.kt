package app.trip.booking

import app.booking.onspot.BookOnSpotTripUseCase
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import io.reactivex.Observable
import io.galvito.presentation.features.booking.onspot.buscode.GetTripIntent
import io.galvito.remote.api.RequestResult
import io.galvito.usecases.booking.book.onspot.OnSpotBookingError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class GetTripViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getTripByBusCode: BookOnSpotTripUseCase
) : ChannelMapper<GetTripIntent, GetTripViewState, GetTripResult>(backgroundDispatcher) {

    private val stateRelay: K5.b_2<GetTripViewState> = K5.b_2.J()

    override fun handleIntents(intents: Observable<GetTripIntent>) {
        // ofType keeps only GetTripIntent instances and turns the stream into a channel for
        // mapToResult.
        val intentsChannel = intents.ofType(GetTripIntent::class.java).openSubscription()

        val resultsChannel: ReceiveChannel<GetTripResult> = mapToResult(
            intents = intentsChannel,
            ignore = GetTripResult.Ignore,
            mapper = { intent: GetTripIntent ->
                when (val tripResult = getTripByBusCode.callSafely(
                    BookOnSpotTripUseCase.Params(
                        intent.busCode
                    )
                )) {
                    is RequestResult.Success -> GetTripResult.Success(
                        tripResult.data
                    )

                    is RequestResult.Error -> GetTripResult.Error(
                        tripResult.exception
                    )
                }
            }
        )

        launch {
            var state = GetTripViewState()

            /* State machine task.
           * How it works: resultsChannel emits GetTripResult,
           * select is like when statement but for channels. */
            while (isActive) {
                // Each loop pass waits for exactly one result and folds it into the previous
                // state, so payload carries over between steps.
                state =
                    select {
                        resultsChannel.onReceive {
                            when (it) {
                                // Ignore is the placeholder emitted while a request is in flight;
                                // it keeps the last payload and clears any error.
                                GetTripResult.Ignore -> state.loading()
                                is GetTripResult.Success -> {
                                    state.success(
                                        GetTripPayload.Success(
                                            ServiceLocator.onSpotTripMapper().map(it.trip)
                                        )
                                    )
                                }
                                is GetTripResult.Error -> when (it.throwable) {
                                    is OnSpotBookingError.FullyBookedTripException -> {
                                        state.success(GetTripPayload.FullyBooked)
                                    }
                                    is OnSpotBookingError.NoAvailableStationsException -> {
                                        state.success(GetTripPayload.NoAvailableStations)
                                    }
                                    is OnSpotBookingError.NoTripFoundException -> {
                                        state.success(GetTripPayload.NoTripFound)
                                    }
                                    else -> state.fail(
                                        getErrorMessage(it.throwable)
                                    )
                                }
                            }
                        }
                    }

                // Every state, including loading, is pushed to the relay so observers see each
                // transition.
                getStateRelay().accept(state)
            }
        }
    }

    override fun getStateRelay(): K5.b_2<GetTripViewState> = stateRelay
}
