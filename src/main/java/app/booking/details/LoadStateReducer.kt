/*
 * Maps the outcome of a cancel-booking action onto cancelBookingFeedback in a copy of the current
 * view state. Idle sets it to loading, and completion sets success with no payload. An error
 * stores the failure that the actor's mapError produces from the throwable.
 */
package app.booking.details

import kotlin.jvm.internal.Ref

internal class LoadStateReducer(
    private val state: Ref.ObjectRef<BookingDetailsViewState>,
    private val actor: BookingDetailsActor,
) {
    /**
     * The when expression has one branch for each ActionState case and no else branch.
     */
    suspend operator fun invoke(feedbackState: UiState.ActionState): BookingDetailsViewState =
        when (feedbackState) {
            // An idle action already shows as loading, not as idle.
            UiState.ActionState.ActionIdle ->
                state.element.copy(
                    cancelBookingFeedback =
                    state.element.cancelBookingFeedback.setLoading(),
                )

            is UiState.ActionState.ActionDone ->
                state.element.copy(
                    cancelBookingFeedback =
                    state.element.cancelBookingFeedback.setSuccess(),
                )

            is UiState.ActionState.Error ->
                state.element.copy(
                    cancelBookingFeedback =
                    state.element.cancelBookingFeedback.setFailure(
                        actor.mapError(feedbackState.throwable),
                    ),
                )
        }
}
