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
import kotlinx.coroutines.selects.select
import user.usecase.UpdateProfileUseCase

class SubmitFeedbackViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val submitFeedbackUseCase: UpdateProfileUseCase
) : ChannelMapper<SubmitFeedbackViewState, SubmitResult, SubmitFeedbackIntent>(backgroundDispatcher) {
    override val viewStateRelay: BehaviorRelay<SubmitFeedbackViewState> = BehaviorRelay.create()

    override fun processIntents(intents: Observable<*>) {
        // Only SubmitFeedbackIntent values are handled; other intent types are dropped before they
        // reach the use case.
        val results = intents.ofType<SubmitFeedbackIntent>()
            .openSubscription()
            .mapToResult(SubmitResult.InFlightResult) { intent ->
                try {
                    submitFeedbackUseCase.updateProfile(
                        bookingId = intent.bookingId,
                        comments = intent.feedbackComment,
                        feedbackOption = intent.feedbackId,
                        rating = intent.rating
                    )

                    SubmitResult.SuccessResult
                } catch (error: Exception) {
                    report(intent = intent, error = error)
                    SubmitResult.Error(error)
                }
            }

        launch {
            // State starts from all defaults: not in flight, no success and no error.
            var viewState = SubmitFeedbackViewState()
            // Reduce every result into the current state and publish it
            while (isActive) {
                viewState = select {
                    results.onReceive { result ->
                        when (result) {
                            // Clearing the error here means a retry hides the previous failure
                            // message.
                            SubmitResult.InFlightResult -> viewState.copy(inFlight = true, error = null)
                            SubmitResult.SuccessResult -> viewState.copy(
                                inFlight = false,
                                success = true,
                                error = null
                            )
                            is SubmitResult.Error -> viewState.copy(
                                inFlight = false,
                                success = false,
                                error = errorMessage(result.throwable)
                            )
                        }
                    }
                }
                // Every reduced state is published, including states that equal the previous one.
                viewStateRelay.accept(viewState)
            }
        }
    }
}
