/*
 * Turns bus-code intents into trip lookups and publishes the resulting view states. bind narrows
 * the intent stream to GetTripIntent and opens it as a subscription. mapToResult then runs the
 * booking use case for each intent and wraps each RequestResult as a GetTripResult. A coroutine
 * loop receives each result, folds it into the previous GetTripViewState and pushes the new state
 * to stateSubject.
 */
package app.trip.booking

import app.booking.onspot.BookOnSpotTripUseCase
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.model2.OnSpotTrip
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.booking.onspot.buscode.GetTripIntent
import io.galvito.remote.api.RequestResult
import io.galvito.usecases.booking.book.onspot.OnSpotBookingError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class GetTripViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getTripByBusCode: BookOnSpotTripUseCase
) : ChannelMapper(backgroundDispatcher) {

    /**
     * BehaviorRelay replays its latest state to new subscribers, but it starts empty, so nothing
     * is emitted until the first result arrives.
     */
    override val stateSubject: BehaviorRelay<GetTripViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {
        // ofType drops every intent that is not a GetTripIntent before the stream reaches
        // mapToResult.
        val intentsChannel = intents.ofType(GetTripIntent::class.java).openSubscription()

        // On success the payload is untyped, so it is cast to OnSpotTrip. On error the exception
        // is kept whole, so the loop can match specific booking errors.
        val resultsChannel = mapToResult(
            input = intentsChannel,
            inProgress = GetTripResult.Ignore,
            mapper = { intent ->
                when (val tripResult = getTripByBusCode.callSafely(
                    BookOnSpotTripUseCase.Params(
                        (intent as GetTripIntent).busCode
                    )
                )) {
                    is RequestResult.Success<*> -> GetTripResult.Success(
                        tripResult.data as OnSpotTrip
                    )

                    is RequestResult.Error -> GetTripResult.Error(
                        tripResult.exception
                    )
                }
            }
        )

        launch {
            // The state lives only in this coroutine, and each step is derived from the previous
            // one. Because loading and fail copy the payload forward, a found trip stays in the
            // state through a later lookup.
            var state = GetTripViewState()

            /* State machine task.
           * How it works: resultsChannel emits GetTripResult,
           * select is like when statement but for channels. */
            while (isActive) {
                state =
                    select {
                        resultsChannel.onReceive { outcome ->
                            when (val result = outcome as GetTripResult) {
                                // Ignore is the in-progress value handed to mapToResult, and here
                                // it becomes a LOADING state.
                                GetTripResult.Ignore -> state.loading()
                                is GetTripResult.Success -> {
                                    // The raw trip goes through the located mapper, so the payload
                                    // holds an OnSpotTripUiModel rather than an OnSpotTrip.
                                    state.success(
                                        GetTripPayload.Success(
                                            ServiceLocator.onSpotTripMapper().toDomain(result.trip)
                                        )
                                    )
                                }
                                is GetTripResult.Error -> when (result.throwable) {
                                    is OnSpotBookingError.FullyBookedTripException -> {
                                        // The three known booking errors become SUCCESS states
                                        // with their own payloads, not failures. Any other
                                        // throwable becomes FAILURE, with the message from
                                        // getErrorMessage.
                                        state.success(GetTripPayload.FullyBooked)
                                    }
                                    is OnSpotBookingError.NoAvailableStationsException -> {
                                        state.success(GetTripPayload.NoAvailableStations)
                                    }
                                    is OnSpotBookingError.NoTripFoundException -> {
                                        state.success(GetTripPayload.NoTripFound)
                                    }
                                    else -> state.fail(
                                        getErrorMessage(result.throwable)
                                    )
                                }
                            }
                        }
                    }

                // Every received result, including Ignore, pushes a new state to the relay.
                stateSubject.accept(state)
            }
        }
    }
}
