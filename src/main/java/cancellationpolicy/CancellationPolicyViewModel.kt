/*
 * Turns cancellation-policy intents into published view state. bind keeps only
 * CancellationPolicyEnabledIntent instances and hands them to mapAnyToResult, together with a
 * lambda that wraps the use case's answer in a result. It then launches a loop that folds each
 * result into a CancellationPolicyEnabledViewState and pushes it to stateSubject. The current
 * state lives only inside that coroutine, so each emission builds on the one before it.
 */
package cancellationpolicy

import app.channels.ChannelMapper
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import app.usecase.IsOptionTwoEnabledUseCase
import io.reactivex.Observable
import io.galvito.presentation.features.booking.details.duringCancellation.BookingDetailsCancellationIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class CancellationPolicyViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getCancellationPolicyEnabledDuringBookingFlagUseCase: IsOptionTwoEnabledUseCase
) : ChannelMapper(
    backgroundDispatcher
) {

    /**
     * The relay is created without a seed value, so subscribers get nothing until the first result
     * is reduced; after that they receive the latest state.
     */
    override val stateSubject: BehaviorRelay<CancellationPolicyEnabledViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {
        val cancellationEnabledChannel = mapAnyToResult(intents
            .ofType(BookingDetailsCancellationIntent.CancellationPolicyEnabledIntent::class.java)
            .openSubscription()) {
                CancellationPolicyState.CancellationPolicyEnabledResult(
                    getCancellationPolicyEnabledDuringBookingFlagUseCase.isOptionTwoEnabled()
                )
            }

        launch {
            var currentViewState = CancellationPolicyEnabledViewState()
            // Reduce each incoming result into the current state and publish it
            while (isActive) {
                // A select with a single clause just suspends until the next result arrives. For
                // example, a result with isEnabled=false turns IDLE/null into SUCCESS/false.
                currentViewState = select {
                    cancellationEnabledChannel.onReceive { result ->
                        currentViewState.markSuccess(payload = (result as CancellationPolicyState.CancellationPolicyEnabledResult).isEnabled)
                    }
                }
                // The new state is published only after currentViewState is reassigned, so the
                // next iteration reduces from what was just emitted.
                stateSubject.accept(currentViewState)
            }
        }
    }
}
