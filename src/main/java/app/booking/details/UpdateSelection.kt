/*
 * Records coach-mark visibility in a copy of the view state.
 */
package app.booking.details

import kotlin.jvm.internal.Ref

internal class UpdateSelection(
    private val state: Ref.ObjectRef<BookingDetailsViewState>,
) {
    /**
     * Visible marks are stored as a success with payload true. Hidden marks reset the field to
     * idle instead of storing false.
     */
    suspend operator fun invoke(input: UiState.CoachMarksResult): BookingDetailsViewState =
        if (input.isVisible) {
            state.element.copy(
                coachMarksViewState =
                state.element.coachMarksViewState.setSuccess(input.isVisible),
            )
        } else {
            state.element.copy(
                coachMarksViewState = state.element.coachMarksViewState.setIdle(),
            )
        }
}
