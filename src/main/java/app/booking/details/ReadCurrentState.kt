/*
 * Returns the exact object held in the reference, not a copy, and does not read its input at all.
 */
package app.booking.details

import kotlin.jvm.internal.Ref

internal class ReadCurrentState(
    private val state: Ref.ObjectRef<BookingDetailsViewState>,
) {
    // Leaves the state unchanged.
    suspend operator fun invoke(input: UiState.IsRatedOnGooglePlayBefore): BookingDetailsViewState =
        state.element
}
