/*
 * Shows a RecyclerView list that mixes date headers and featured events, picking a layout for each
 * item from its EventItem subtype. submitList must run before any binding, because it fills the
 * lateinit eventsIndices table that bindViewHolder reads to give each featured event its running
 * number. onCreateViewHolder inflates the matching binding and onBindViewHolder forwards to
 * bindViewHolder. A tap on an event calls the constructor's clickListener with the event and that
 * number.
 */
package app.events.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.gone
import app.ui.binding.AvatarDetailsBinding
import app.ui.binding.ItemTextBinding
import app.ui.model.EventItem
import android.view.View
import com.bumptech.glide.Glide

class EventsAdapter(
    private val clickListener: (EventItem.FeaturedEvent, Int) -> Unit,
) : ListAdapter<EventItem, RecyclerView.ViewHolder>(EventDiffCallback()) {

    /**
     * Parallel to the submitted list: for each position, the count of featured events up to and
     * including that position.
     */
    private lateinit var eventsIndices: List<Int>


    /**
     * Headers add nothing and events add one, so [Date, Event, Event, Date, Event] gives [0, 1, 2,
     * 2, 3]; an event's entry is its 1-based order among events only.
     */
    private fun buildEventIndices(events: List<EventItem>): List<Int> {
        var count = 0
        return events.map {
            count += when (it) {
                is EventItem.EventDate -> 0
                is EventItem.FeaturedEvent -> 1
            }
            count
        }
    }

    override fun submitList(list: List<EventItem>?) {
        super.submitList(list)
        this.eventsIndices = buildEventIndices(list!!)
    }

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is EventItem.EventDate -> VIEW_TYPE_DATE
        is EventItem.FeaturedEvent -> VIEW_TYPE_ITEM
    }

    /**
     * The casts rely on onCreateViewHolder having built the holder that matches this position's
     * view type.
     */
    fun bindViewHolder(holder: BaseViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is EventItem.EventDate -> (holder as DateHeaderViewHolder).bind()

            is EventItem.FeaturedEvent -> (holder as EventViewHolder).bind(
                item,
                eventsIndices[position],
                clickListener
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
        val viewHolder = when (viewType) {
            VIEW_TYPE_DATE -> DateHeaderViewHolder(ItemTextBinding.inflate(view, parent, false))
            VIEW_TYPE_ITEM -> EventViewHolder(AvatarDetailsBinding.inflate(view, parent, false))
            else -> {
                // getItemViewType only produces VIEW_TYPE_DATE and VIEW_TYPE_ITEM, so any other
                // value ends here.
                throw UnsupportedOperationException("Can't handle the provided viewType $viewType")
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindViewHolder(holder as BaseViewHolder, position)

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class DateHeaderViewHolder(private val binding: ItemTextBinding) : BaseViewHolder(binding.root) {

        fun bind() {
            binding.apply {

                textView.gone()
            }
        }
    }

    class EventViewHolder(private val binding: AvatarDetailsBinding) :
        BaseViewHolder(binding.root) {

        fun bind(
            event: EventItem.FeaturedEvent,
            index: Int,
            clickListener: (EventItem.FeaturedEvent, Int) -> Unit
        ) {
            binding.apply {
                captionText.gone()
                titleText.text = event.name
                subtitleText.text = event.address

                // Set again on each bind, so a recycled row reports the event it now shows.
                this.root.setOnClickListener { onItemClicked(clickListener, event, index, it) }

                Glide.with(this.root).load(event.imagesUrls.portrait).into(avatarImage)
            }
        }

        private fun onItemClicked(
            clickListener: (EventItem.FeaturedEvent, Int) -> Unit,
            event: EventItem.FeaturedEvent,
            index: Int,
            view: View
        ) {
            clickListener.invoke(event, index)
        }
    }

    /**
     * Items count as the same when they are equal, but have the same contents only when they are
     * the same instance, so an equal item passed as a new instance is rebound.
     */
    class EventDiffCallback : DiffUtil.ItemCallback<EventItem>() {
        override fun areItemsTheSame(oldItem: EventItem, newItem: EventItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: EventItem, newItem: EventItem) =
            oldItem === newItem
    }

    companion object {
        private const val VIEW_TYPE_DATE = 1
        private const val VIEW_TYPE_ITEM = 0
    }
}
