/*
 * Does the same as ForwardEvent: it delegates the booking result and the current view state to
 * processResult and returns that result.
 */
package app.booking.details

import kotlin.jvm.internal.Ref

internal class ForwardEventCollector(
    private val actor: BookingDetailsActor,
    private val state: Ref.ObjectRef<BookingDetailsViewState>,
) {
    suspend operator fun invoke(input: UiState.BookingState): BookingDetailsViewState =
        actor.processResult(input, state.element)
}
