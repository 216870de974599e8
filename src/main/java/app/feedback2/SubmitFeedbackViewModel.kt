/*
 * Turns feedback submission intents into view states. bind keeps only SubmitFeedbackIntent, passes
 * them as a channel to mapToResult with InFlightResult and a lambda that calls the use case and
 * returns a SubmitResult. It then launches a coroutine that folds each result into the previous
 * SubmitFeedbackViewState and publishes it on stateSubject.
 */
package app.feedback2

import app.channels.ChannelMapper
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.galvito.presentation.features.booking.details.rating.details.SubmitFeedbackIntent
import com.jakewharton.rxrelay2.BehaviorRelay
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import app.state.Named
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.selects.select
import user.usecase.UpdateProfileUseCase

class SubmitFeedbackViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val submitFeedbackUseCase: UpdateProfileUseCase
) : ChannelMapper(backgroundDispatcher) {
    /**
     * BehaviorRelay replays its latest value, so a view that subscribes late still gets the
     * current state.
     */
    override val stateSubject: BehaviorRelay<SubmitFeedbackViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {
        @Suppress("UNCHECKED_CAST")
        val results = mapToResult(intents.ofType<SubmitFeedbackIntent>()
            .openSubscription(), SubmitResult.InFlightResult) {
                val intent = it as SubmitFeedbackIntent
                // Any Exception from the use case is logged and returned as SubmitResult.Error, so
                // a failed submission reaches the reducer as a result.
                try {
                    submitFeedbackUseCase.updateProfile(
                        bookingId = intent.bookingId,
                        comments = intent.feedbackComment,
                        feedbackOption = intent.feedbackId,
                        rating = intent.rating
                    )

                    SubmitResult.SuccessResult
                } catch (error: Exception) {
                    logException(args = intent, throwable = error)
                    SubmitResult.Error(error)
                }
            } as ReceiveChannel<SubmitResult>

        launch {
            var viewState = SubmitFeedbackViewState()
            // Reduce every result into the current state and publish it
            while (isActive) {
                // With one onReceive clause, select suspends until the next result arrives.
                // Example: InFlight then Error yields inFlight=false, success=false,
                // error=message.
                viewState = select {
                    results.onReceive { result ->
                        when (result) {
                            // Clearing error removes a message left by an earlier failed attempt
                            // while the new one runs.
                            SubmitResult.InFlightResult -> viewState.copy(inFlight = true, error = null)
                            SubmitResult.SuccessResult -> viewState.copy(
                                inFlight = false,
                                success = true,
                                error = null
                            )
                            is SubmitResult.Error -> viewState.copy(
                                inFlight = false,
                                success = false,
                                error = getErrorMessage(result.throwable)
                            )
                        }
                    }
                }
                stateSubject.accept(viewState)
            }
        }
    }
}
