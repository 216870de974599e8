/*
 * Maps the server's ticket and comment models to the list items and thread items the ticket
 * screens show. It also turns a comment's date back into the offset that a page request sends.
 * Dates keep both their local and raw values, so a ticket date can be formatted for display and a
 * comment date can be rebuilt in the server's form.
 */
package io.galvito.presentation.features.inappchat

import app.model2.DateTimeItem
import app.ui.model.DateTimeUiModel
import common.core.domain.models.entities.TicketCommentItem
import io.galvito.domain.models.TicketStatus
import io.galvito.remote.api.models.AuthorTypeRemote
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.ReceivedTicketCommentRemote
import io.galvito.remote.api.models.SentTicketCommentRemote
import io.galvito.remote.api.models.TicketRemote
import shared.core.models.ui.tickets.TicketTripUiModel
import shared.core.models.ui.tickets.TicketUiModel

/** How a ticket's trip date reads in the tickets list and the comments header. */
private const val TICKET_DATE_FORMAT = "dd MMM yyyy"

/**
 * Status converts by enum name and throws IllegalArgumentException for a status TicketStatus
 * lacks. The trip is shown by its date, in TICKET_DATE_FORMAT, and its drop-off station.
 */
fun TicketRemote.toUiModel() = TicketUiModel(
    id = id,
    title = subject,
    status = TicketStatus.valueOf(status.name),
    trip = TicketTripUiModel(bookingInfoRemote.date.toUiModel(), bookingInfoRemote.dropOffStation),
    lastCommentDate = lastCommentDateTime.toUiModel()
)

/** A comment from the ticket's thread; the user's own ones carry no author name. */
fun ReceivedTicketCommentRemote.toItem() = TicketCommentItem(
    id = id,
    text = text,
    createdAt = createdAt.toItem(),
    isMine = authorRemote.type == AuthorTypeRemote.CUSTOMER,
    authorName = authorRemote.name.takeIf { authorRemote.type != AuthorTypeRemote.CUSTOMER }
)

/** The user's comment as the server stored it. */
fun SentTicketCommentRemote.toItem() = TicketCommentItem(
    id = id,
    text = text,
    createdAt = createdAt.toItem(),
    isMine = true,
    authorName = null
)

/** The value a page request sends as post_offset_date: the instant as the server wrote it. */
fun DateTimeItem.toOffsetParameter(): String = DateTimeRemote(localDate, rawDate).toString()

/**
 * Ticket dates get the fixed display pattern along with both date values.
 */
private fun DateTimeRemote.toUiModel() = DateTimeUiModel(localDate, rawDate, TICKET_DATE_FORMAT)

/**
 * Comment dates carry no pattern, unlike ticket dates, just the local and raw values.
 */
private fun DateTimeRemote.toItem() = DateTimeItem(localDate, rawDate)
