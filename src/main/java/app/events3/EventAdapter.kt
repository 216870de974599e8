/*
 * Shows featured events in a RecyclerView, with each row built from a text-and-image layout.
 * ListAdapter keeps the current list and uses EventDiffCallback to find which rows changed when a
 * new list is submitted. onCreateViewHolder inflates a row, and onBindViewHolder passes that row's
 * item and the click callback to EventViewHolder.bind.
 */
package app.events3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.gone
import app.ui.binding.TextImageBinding
import app.ui.model.EventItem
import com.bumptech.glide.Glide

/**
 * Events list adapter.
 */
class EventAdapter(
    private val clickListener: (EventItem.FeaturedEvent, Int) -> Unit
) : ListAdapter<EventItem.FeaturedEvent, EventAdapter.EventViewHolder>(EventDiffCallback()) {

    /**
     * Binds the item at the given position to the ViewHolder.
     */
    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickListener)
    }

    /**
     * Create ViewHolder - called when RecyclerView needs a new holder
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EventViewHolder {
        // Passing false leaves attaching the row to RecyclerView, which adds the view itself.
        val binding = TextImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return EventViewHolder(binding)
    }

    /**
     * ViewHolder for Event items
     */
    class EventViewHolder(
        private val binding: TextImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: EventItem.FeaturedEvent,
            clickListener: (EventItem.FeaturedEvent, Int) -> Unit
        ) {
            binding.apply {
                // The title is hidden on every bind, so a recycled row never shows one.
                titleText.gone()

                detailText.text = item.name
                subtitleText.text = item.address

                root.setOnClickListener {
                    // The position is read when the click happens, not at bind time, so it follows
                    // later moves; it can be NO_POSITION while the row is being removed.
                    clickListener(item, bindingAdapterPosition)
                }

                // Glide ties the load to this view, so rebinding a recycled row replaces its
                // earlier image request.
                Glide.with(root)
                    .load(item.imagesUrls.portrait)
                    .into(imageView)
            }
        }
    }

    /**
     * DiffUtil callback for event items
     */
    class EventDiffCallback : DiffUtil.ItemCallback<EventItem.FeaturedEvent>() {
        /**
         * Rows with the same id count as one item, so a changed event is updated in place and not
         * removed and re-inserted.
         */
        override fun areItemsTheSame(
            oldItem: EventItem.FeaturedEvent,
            newItem: EventItem.FeaturedEvent
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: EventItem.FeaturedEvent,
            newItem: EventItem.FeaturedEvent
        ): Boolean = oldItem == newItem
    }
}
