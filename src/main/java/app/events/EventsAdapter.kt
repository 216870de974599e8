/*
 * Shows featured events as rows in a RecyclerView. ListAdapter compares each submitted list with
 * EventDiffCallback, and each holder created in onCreateViewHolder gets the shared date formatter
 * for its caption. onBindViewHolder fills the row through EventViewHolder.bind and sends taps back
 * to the constructor's clickListener along with the row's adapter position.
 */
package app.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.loadImage
import app.resources.DrawableIds
import app.ui.binding.AvatarDetailsBinding
import app.ui.model.EventItem
import biometric.DateFormatter

class EventsAdapter(
    private val dateTimeFormatter: DateFormatter,
    private val clickListener: (event: EventItem.FeaturedEvent, position: Int) -> Unit
) : ListAdapter<EventItem.FeaturedEvent, EventsAdapter.EventViewHolder>(EventDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val binding = AvatarDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventViewHolder(binding, dateTimeFormatter)
    }

    /**
     * The click listener is set again on every bind, so a recycled view reports the event it now
     * shows; position is captured when the row is bound, not when it is tapped.
     */
    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = getItem(position)
        with(holder) {
            bind(event)
            itemView.setOnClickListener { view ->
                onItemClicked(event, position, view)
            }
        }
    }

    /**
     * Only passes the event and position on to the caller's lambda, which in EventsFragment logs
     * position + 1 and opens station selection.
     */
    private fun onItemClicked(event: EventItem.FeaturedEvent, position: Int, view: View) {
        clickListener(event, position)
    }

    class EventViewHolder(
        private val binding: AvatarDetailsBinding,
        private val dateTimeFormatter: DateFormatter
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(event: EventItem.FeaturedEvent) {
            binding.titleText.text = event.name
            binding.subtitleText.text = event.address
            binding.captionText.text = dateTimeFormatter.formatDateLabel(event.date)
            binding.avatarImage.loadImage(
                event.imagesUrls.portrait, DrawableIds.eventPlaceholder, DrawableIds.eventPlaceholder
            )
        }
    }

    class EventDiffCallback : DiffUtil.ItemCallback<EventItem.FeaturedEvent>() {
        /**
         * Rows match by id, so an event whose other fields change keeps its row and is rebound in
         * place instead of being removed and inserted.
         */
        override fun areItemsTheSame(oldItem: EventItem.FeaturedEvent, newItem: EventItem.FeaturedEvent): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Uses FeaturedEvent's equals, so only fields that equals compares cause a rebind.
         */
        override fun areContentsTheSame(oldItem: EventItem.FeaturedEvent, newItem: EventItem.FeaturedEvent): Boolean {
            return oldItem == newItem
        }
    }
}
