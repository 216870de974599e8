/*
 * Keeps a growing list of ticket UI models and binds each one to an item view showing its title
 * and a trip line. Pages arrive through submitTickets, which notifies only the inserted range.
 * lastPostOffsetDate reads the tail entry to say where the next page begins, so it needs at least
 * one ticket shown, because last() throws on an empty list. The click callback receives the ticket
 * bound to the tapped view.
 */
package io.galvito.customer.features.inappchat.tickets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.DateTimeItem
import io.galvito.customer.R
import shared.core.models.ui.tickets.TicketUiModel

/**
 * The user's tickets, page after page in the order they arrived; a tap hands the ticket to
 * [onTicketClicked].
 */
class TicketsAdapter(
    private val onTicketClicked: (TicketUiModel) -> Unit
) : RecyclerView.Adapter<TicketsAdapter.TicketViewHolder>() {

    /**
     * Only ever grows: nothing here removes or replaces entries, so the positions of rows already
     * shown stay fixed across pages.
     */
    private val tickets = mutableListOf<TicketUiModel>()

    /** Adds a page of tickets below the ones shown. */
    fun submitTickets(page: List<TicketUiModel>) {
        // The old size is the first new position; e.g. with 20 shown, a page of 10 is inserted at
        // positions 20 to 29.
        val start = tickets.size
        tickets.addAll(page)
        notifyItemRangeInserted(start, page.size)
    }

    /** The last comment date of the last ticket shown: the next page starts below it. */
    fun lastPostOffsetDate(): DateTimeItem =
        tickets.last().lastCommentDate.let { DateTimeItem(it.localDate, it.rawDate) }

    override fun getItemCount() = tickets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TicketViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_ticket, parent, false)
    )

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) = holder.bind(tickets[position])

    inner class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.ticket_item_title)
        private val description: TextView = view.findViewById(R.id.ticket_item_description)

        fun bind(ticket: TicketUiModel) {
            title.text = ticket.title
            description.text = itemView.context.getString(
                R.string.your_trip_on_date_to_location, ticket.trip.date.formatted, ticket.trip.location
            )
            // The listener is set again on every bind, so a recycled view always reports the
            // ticket it now shows.
            itemView.setOnClickListener { onTicketClicked(ticket) }
        }
    }
}
