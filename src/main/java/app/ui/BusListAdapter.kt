/*
 * Shows bus types as a diffed list of rows, each with the name, a seat-count title, an
 * image-loaded icon and a selected state on the row root. Rows are matched by id and compared by
 * equality, and a click reports the row's current adapter position along with its bus. A change
 * that only needs the selection refreshed can be sent with the UPDATE_SELECTION payload, which
 * skips the text and image work of a full bind.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.resources.Strings
import app.ui.binding.TitleIconBinding
import app.ui.model.BusTypeUiModel

class BusListAdapter(
    private val clickListener: (Int, BusTypeUiModel) -> Unit
) : ListAdapter<BusTypeUiModel, BusListAdapter.BusViewHolder>(BusListAdapter.BusDiffCallback()) {

    private var selectionAlpha: Float = -1f
    private var pendingIndex: Int = RecyclerView.NO_POSITION
    private var selectedIndex: Int = RecyclerView.NO_POSITION

    fun getBus(position: Int): BusTypeUiModel = getItem(position)!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusViewHolder =
        BusViewHolder(TitleIconBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BusViewHolder, position: Int) =
        holder.bind(getItem(position), clickListener)

    /**
     * Only the last payload is checked: a non-empty list whose last entry is anything else leaves
     * the row as it was, while an empty list falls through to a full bind.
     */
    override fun onBindViewHolder(holder: BusViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            if (payloads.last() == PayloadType.UPDATE_SELECTION) {
                holder.updateSelection(getBus(position))
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun submitBusList(list: List<BusTypeUiModel>, context: Context) {
        // An empty list fails here with IllegalStateException before anything is submitted.
        check(list.isNotEmpty()) { "the provided list can't be empty!" }
        this.submitList(list)
    }

    enum class PayloadType {
        UPDATE_SELECTION
    }

    class BusViewHolder(private val binding: TitleIconBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bus: BusTypeUiModel, clickListener: (Int, BusTypeUiModel) -> Unit) {
            with(binding) {
                subtitleView.text = bus.name
                titleView.text = root.context.getString(Strings.seats_count, bus.seatsCount.toString())
                // The position is read when the click happens, so it follows any moves made after
                // binding.
                root.setOnClickListener { clickListener(bindingAdapterPosition, bus) }
                ImageLoader.with(root)
                    .load(bus.imageUrl)
                    .into(iconView)
                // A full bind ends by applying the selected state, so rows bound this way never
                // show a stale selection.
                updateSelection(bus)
            }
        }

        fun updateSelection(bus: BusTypeUiModel) {
            binding.root.isSelected = bus.selected
        }
    }

    class BusDiffCallback : DiffUtil.ItemCallback<BusTypeUiModel>() {
        /**
         * Items match on id alone, and contents match on full equality.
         */
        override fun areItemsTheSame(oldItem: BusTypeUiModel, newItem: BusTypeUiModel): Boolean =
            oldItem.id == newItem.id

        /**
         * With no change payload supplied, rows whose contents differ get a full rebind with an
         * empty payload list.
         */
        override fun areContentsTheSame(oldItem: BusTypeUiModel, newItem: BusTypeUiModel): Boolean =
            oldItem == newItem
    }
}
