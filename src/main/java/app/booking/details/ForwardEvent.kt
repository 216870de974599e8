/*
 * Passes a booking state result, together with the current view state, to the actor's
 * processResult and returns what it gives back.
 */
package app.booking.details

import kotlin.jvm.internal.Ref

internal class ForwardEvent(
    private val actor: BookingDetailsActor,
    private val state: Ref.ObjectRef<BookingDetailsViewState>,
) {
    suspend operator fun invoke(input: UiState.BookingState): BookingDetailsViewState =
        actor.processResult(input, state.element)
}
