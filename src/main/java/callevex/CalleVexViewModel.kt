/*
 * Turns call-to-actions requests and booking-change acknowledgements into view states. Each intent
 * stream becomes a channel that sends an in-progress marker and then the result for every intent.
 * One coroutine selects from both channels, folds each value into an accumulated CalleVexViewState
 * and pushes it to a relay exposed as both viewStates and stateSubject.
 */
package callevex

import app.channels.ChannelMapper
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import app.domain.usecase.GetAlternateTripsUseCase
import app.domain.usecase.TripUserSyncUseCase
import app.model2.CallToActionItem
import io.reactivex.Observable
import io.galvito.presentation.features.booking.details.calleVex.CalleVex
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class CalleVexViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val alternateTripsUseCase: GetAlternateTripsUseCase,
    private val acknowledgeChangeUseCase: TripUserSyncUseCase
) : ChannelMapper(backgroundDispatcher) {

    /**
     * Replays the latest state to each new subscriber; it stays empty until the loop emits its
     * first state.
     */
    private val viewStateSubject: BehaviorRelay<CalleVexViewState> = BehaviorRelay.create()

    val viewStates: BehaviorRelay<CalleVexViewState>
        get() = viewStateSubject

    override fun bind(intents: Observable<out Named>) {
        val callToActionsChannel: ReceiveChannel<CallToActionState.Result> =
            intents.ofType(CalleVex.GetCallToActions::class.java)
                .openSubscription().mapToResult(CallToActionState.Result.Empty) {
                    try {
                        // Loading call-to-actions always ends in an error result
                        throw NullPointerException()
                    } catch (exception: Exception) {
                        CallToActionState.Result.Error(exception)
                    }
                }

        val acknowledgeChangeChannel = intents.ofType(CalleVex.AcknowledgeChangeIntent::class.java)
            .openSubscription().mapToResult(CallToActionState.Status.Loading) {
                try {
                    // An exception here becomes an Error status instead of ending the channel; a
                    // normal return becomes Idle, which the loop maps to success.
                    acknowledgeChangeUseCase(it.bookingId)
                    CallToActionState.Status.Idle
                } catch (exception: Exception) {
                    CallToActionState.Status.Error(exception)
                }
            }

        launch {
            var viewState = CalleVexViewState()
            while (isActive) {
                // Takes whichever channel has a value ready; kotlinx select is biased, so when
                // both are ready the call-to-actions clause wins.
                viewState = select {
                    callToActionsChannel.onReceive {
                        // Empty is the in-progress marker from mapToResult, so it maps to loading;
                        // a success list is sorted by priority before it is stored.
                        when (it) {
                            is CallToActionState.Result.Empty -> viewState.copy(callToActionsViewState = viewState.callToActionsState.toLoading())
                            is CallToActionState.Result.Success -> viewState.copy(
                                callToActionsViewState = viewState.callToActionsState.toSuccess(
                                    CallToActionsPayload(it.callToActions.sortedWith(PriorityComparator()))
                                )
                            )
                            is CallToActionState.Result.Error -> viewState.copy(
                                callToActionsViewState = viewState.callToActionsState.toFailure(it.throwable.getErrorMessage())
                            )
                        }
                    }

                    acknowledgeChangeChannel.onReceive {
                        when (it) {
                            is CallToActionState.Status.Loading -> {
                                viewState.copy(acknowledgeChangeViewState = viewState.acknowledgeChangeState.withLoading())
                            }
                            is CallToActionState.Status.Idle -> {
                                viewState.copy(acknowledgeChangeViewState = viewState.acknowledgeChangeState.withSuccess())
                            }
                            is CallToActionState.Status.Error -> viewState.copy(acknowledgeChangeViewState = viewState.acknowledgeChangeState.withFailure(it.throwable.getErrorMessage()))
                        }
                    }
                }

                // Every received value, including each in-progress marker, produces one emission,
                // so one intent normally yields two states.
                viewStates.accept(viewState)
            }
        }
    }

    /**
     * Orders items by ascending action priority, e.g. priorities 3, 1, 2 come out as 1, 2, 3.
     */
    private class PriorityComparator : Comparator<CallToActionItem> {
        override fun compare(o1: CallToActionItem, o2: CallToActionItem): Int =
            compareValues(o1.action.priority, o2.action.priority)
    }

    override val stateSubject: BehaviorRelay<CalleVexViewState>
        get() = viewStateSubject

    /** [inProgress] as soon as an intent comes, then its result. */
    private fun <T : Any, R> ReceiveChannel<T>.mapToResult(inProgress: R, mapper: suspend (T) -> R): ReceiveChannel<R> =
        produce(capacity = Channel.UNLIMITED) {
            consumeEach {
                // Once the producer is cancelled, these checks skip both sends and the mapper
                // call.
                if (isActive) send(inProgress)
                if (isActive) send(mapper(it))
            }
        }

    /**
     * The JVM name becomes errorMessageOf; the body calls a separate getErrorMessage that takes
     * the throwable as an argument, not this extension.
     */
    @JvmName("errorMessageOf")
    private fun Throwable.getErrorMessage(): String? = getErrorMessage(this)
}
