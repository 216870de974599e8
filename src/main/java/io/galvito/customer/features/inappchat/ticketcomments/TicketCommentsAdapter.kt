/*
 * A RecyclerView adapter over a ticket's comments that replaces its list as a whole and lets
 * DiffUtil work out the row changes. Each row shows the author, the text and a status: sending,
 * not sent, or the local time of a sent comment. lastPostOffsetDate gives the paging point from
 * the last sent comment in the list, or the current time when there is none.
 */
package io.galvito.customer.features.inappchat.ticketcomments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.model2.DateTimeItem
import common.core.domain.models.entities.TicketCommentItem
import common.core.domain.models.entities.TicketCommentItem.SendStatus
import io.galvito.customer.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * A ticket's comments, newest first. A comment that could not be sent says so, and a tap on it
 * hands it to [onResendClicked].
 */
class TicketCommentsAdapter(
    private val onResendClicked: (TicketCommentItem) -> Unit
) : RecyclerView.Adapter<TicketCommentsAdapter.CommentViewHolder>() {

    private var comments: List<TicketCommentItem> = emptyList()

    /**
     * The date of the oldest comment the server has stored: the next page holds the comments
     * before it (all of them while none is shown).
     */
    val lastPostOffsetDate: DateTimeItem
        get() = comments.lastOrNull { it.sendStatus == SendStatus.SENT }?.createdAt
            ?: DateTimeItem(DateTime.now(), DateTime.now(DateTimeZone.UTC))

    /**
     * The list is swapped before the diff is dispatched, so getItemCount already gives the new
     * size while the changes are applied. Rows are matched by id and compared with ==, so a
     * comment that keeps its id but changes status keeps its row and is rebound.
     */
    fun setComments(newComments: List<TicketCommentItem>) {
        val old = comments
        comments = newComments
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newComments.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                old[oldPosition].id == newComments[newPosition].id
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                old[oldPosition] == newComments[newPosition]
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = comments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CommentViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_ticket_comment, parent, false)
    )

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) = holder.bind(comments[position])

    inner class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val author: TextView = view.findViewById(R.id.comment_author)
        private val text: TextView = view.findViewById(R.id.comment_text)
        private val status: TextView = view.findViewById(R.id.comment_status)

        fun bind(comment: TicketCommentItem) {
            val context = itemView.context
            // The user's own comments get a fixed label; others show the author's name, or nothing
            // when it is null.
            author.text = if (comment.isMine) context.getString(R.string.ticket_comment_you) else comment.authorName.orEmpty()
            text.text = comment.text
            status.text = when (comment.sendStatus) {
                SendStatus.SENDING -> context.getString(R.string.ticket_comment_sending)
                SendStatus.FAILED -> context.getString(R.string.ticket_comment_not_sent)
                // Formatted as the day, short month name and 12-hour time with an AM/PM marker.
                SendStatus.SENT -> comment.createdAt.localDate.toString("dd MMM, h:mm a")
            }
            // Otherwise the listener is cleared, because a recycled row may still carry the resend
            // listener of a failed comment it showed before.
            if (comment.sendStatus == SendStatus.FAILED) itemView.setOnClickListener { onResendClicked(comment) }
            else itemView.setOnClickListener(null)
        }
    }
}
