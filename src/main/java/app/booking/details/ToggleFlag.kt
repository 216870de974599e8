/*
 * Inverts the stored toggleMapView payload and ignores the input. The !! needs a payload to be
 * present already, so a null payload throws. For example, a payload of true becomes false.
 */
package app.booking.details

import kotlin.jvm.internal.Ref

internal class ToggleFlag(
    private val state: Ref.ObjectRef<BookingDetailsViewState>,
) {
    // Flips the current map view flag.
    suspend operator fun invoke(input: UiState.IdleState): BookingDetailsViewState =
        state.element.copy(
            toggleMapView =
            state.element.toggleMapView.setSuccess(
                !state.element.toggleMapView.payload!!,
            ),
        )
}
