package app.booking.details

import kotlin.jvm.internal.Ref

internal class UpdateSelection(
    private val state: Ref.ObjectRef<BookingDetailsViewState>,
) {
    /**
     * A hidden result resets coach marks to idle instead of storing success with false.
     */
    suspend operator fun invoke(input: UiState.CoachMarksResult): BookingDetailsViewState =
        if (input.visible) {
            state.element.copy(
                coachMarksState =
                setSuccess(state.element.coachMarksState, input.visible),
            )
        } else {
            state.element.copy(
                coachMarksState = setIdle(state.element.coachMarksState),
            )
        }
}
