package cancellationpolicy

import app.channels.ChannelMapper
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
) : ChannelMapper<CancellationPolicyEnabledViewState, BookingDetailsCancellationIntent, CancellationPolicyState>(
    backgroundDispatcher
) {

    /**
     * The reduction loop publishes every new view state through this subject.
     */
    override val viewStateSubject: K5.b_2<CancellationPolicyEnabledViewState> = K5.b_2.J()

    override fun handleIntents(intents: Observable<BookingDetailsCancellationIntent>) {
        // Only CancellationPolicyEnabledIntent is handled; every other intent type is dropped
        // before reaching the channel.
        val cancellationEnabledChannel = intents
            .ofType(BookingDetailsCancellationIntent.CancellationPolicyEnabledIntent::class.java)
            .openSubscription()
            .mapAnyToResult {
                // The flag is read once per intent, so sending the intent again fetches a fresh
                // value.
                CancellationPolicyState.CancellationPolicyEnabledResult(
                    getCancellationPolicyEnabledDuringBookingFlagUseCase.isOptionTwoEnabled()
                )
            }

        // The reduction state lives inside this coroutine, so updates to it are serialized.
        launch {
            var currentViewState = CancellationPolicyEnabledViewState()
            // Reduce each incoming result into the current state and publish it
            while (isActive) {
                // Suspends until a result arrives; with one channel this acts as a plain receive.
                currentViewState = select {
                    cancellationEnabledChannel.onReceive { result ->
                        currentViewState.markSuccess(payload = result.isEnabled)
                    }
                }
                // Published after every result, even when the flag is unchanged.
                viewStateSubject.accept(currentViewState)
            }
        }
    }
}
