/*
 * Each call creates a new BookingPayloadHandler bound to the same view state and activity and
 * hands it to the consumer's onSuccess.
 */
package io.galvito.customer.features.booking.details

import app.booking.details.BookingDetailsViewState
import app.state.StateConsumer

internal class ConsumeBookingFlowHandler(
    private val viewState: BookingDetailsViewState.BookingInfoViewState,
    private val activity: BookingDetailsActivity
) : (StateConsumer) -> Unit {
    override fun invoke(consumer: StateConsumer) {
        consumer.onSuccess(BookingPayloadHandler(viewState, activity))
    }
}
