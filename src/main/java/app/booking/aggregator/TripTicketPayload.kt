/*
 * Ticket section data: the mapped ticket plus formatted pickup and drop-off times.
 */
package app.booking.aggregator

import app.travel.model.TripTicketUiModel
import app.ui.model.UiModel

internal data class TripTicketPayload(
    val tripTicket: TripTicketUiModel,
    val pickupFormattedTime: String,
    val dropOffFormattedTime: String,
) : UiModel
