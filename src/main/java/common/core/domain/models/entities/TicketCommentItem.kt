/*
 * sendStatus defaults to SENT, so comments built from server data need not set it, while a comment
 * just typed is created with SENDING.
 */
package common.core.domain.models.entities

import app.model2.DateTimeItem

/**
 * One comment of a help ticket. A comment the user typed is shown at once as SENDING, then
 * becomes SENT with the server's id and date, or FAILED (kept with its local id so it can be sent
 * again). authorName is null for the user's own comments.
 */
data class TicketCommentItem(
    val id: String,
    val text: String,
    val createdAt: DateTimeItem,
    val isMine: Boolean,
    val authorName: String?,
    val sendStatus: SendStatus = SendStatus.SENT
) {
    enum class SendStatus { SENDING, SENT, FAILED }
}
