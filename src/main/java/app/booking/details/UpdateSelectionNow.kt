/*
 * Always stores the visibility flag as a success payload, false included. Unlike UpdateSelection,
 * it never resets the field to idle.
 */
package app.booking.details

import kotlin.jvm.internal.Ref

internal class UpdateSelectionNow(
    private val state: Ref.ObjectRef<BookingDetailsViewState>,
) {
    suspend operator fun invoke(input: UiState.CoachMarksResult): BookingDetailsViewState =
        state.element.copy(
            coachMarksViewState = state.element.coachMarksViewState.setSuccess(
                input.isVisible,
            ),
        )
}
