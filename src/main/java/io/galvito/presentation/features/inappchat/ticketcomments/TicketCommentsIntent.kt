/*
 * Requests a ticket-comments screen can send: load a ticket's first page of comments, load further
 * pages from an offset date, post new text, or resend an existing comment item; every request
 * names its ticket.
 */
package io.galvito.presentation.features.inappchat.ticketcomments

import app.model2.DateTimeItem as DateItem
import common.core.domain.models.entities.TicketCommentItem
import app.state.Named

sealed class TicketCommentsIntent : Named {

    data class FirstTicketCommentsPage(val ticketId: String, val limit: Int) : TicketCommentsIntent()

    data class NextTicketCommentsPages(
        val ticketId: String,
        val limit: Int,
        val postOffsetDate: DateItem
    ) : TicketCommentsIntent()

    data class AddTicketComment(val ticketId: String, val ticketCommentText: String) :
        TicketCommentsIntent()

    data class ResendTicketComment(val ticketId: String, val ticketComment: TicketCommentItem) :
        TicketCommentsIntent()
}
