/*
 * Lists sort options as label rows with a check icon and reports taps through a callback the
 * caller supplies. Each bind sets the label, shows the icon only for the selected option and
 * installs a fresh click listener. Tapping an already selected row does nothing; tapping another
 * row shows its icon at once and invokes the callback. The adapter changes no item's isSelected
 * itself, so the caller has to update the items and refresh the list.
 */
package app.injection3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.seating.TravelSearchFilterOptionUiModel
import app.ui.binding.LabelIconBinding
import app.ext.gone
import app.ext.visible

class SortingAdapter(private val clickListener: (TravelSearchFilterOptionUiModel) -> Unit) :
    ListAdapter<TravelSearchFilterOptionUiModel, SortingAdapter.SortingViewHolder>(
        SortingDiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortingViewHolder {
        val binding = LabelIconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SortingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: SortingViewHolder,
        position: Int
    ) = bindItem(holder, position)

    fun bindItem(
        holder: SortingViewHolder,
        position: Int
    ) = holder.bind(getItem(position), clickListener)

    class SortingViewHolder(private val binding: LabelIconBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            station: TravelSearchFilterOptionUiModel,
            clickListener: (TravelSearchFilterOptionUiModel) -> Unit
        ) {
            binding.label.text = station.title
            if (station.isSelected) {
                binding.icon.visible()
            } else {
                binding.icon.gone()
            }
            // The listener captures this bind's option, so it is replaced on every bind; a
            // recycled holder would otherwise fire for the option it showed before.
            itemView.setOnClickListener {
                if (!station.isSelected) {
                    binding.icon.visible()
                    clickListener(station)
                }
            }
        }
    }

    class SortingDiffCallback : DiffUtil.ItemCallback<TravelSearchFilterOptionUiModel>() {
        override fun areContentsTheSame(
            oldItem: TravelSearchFilterOptionUiModel,
            newItem: TravelSearchFilterOptionUiModel
        ): Boolean {
            return oldItem == newItem
        }

        /**
         * Rows match by title alone, so two options with the same title count as one item when the
         * lists are diffed.
         */
        override fun areItemsTheSame(
            oldItem: TravelSearchFilterOptionUiModel,
            newItem: TravelSearchFilterOptionUiModel
        ): Boolean {
            return oldItem.title == newItem.title
        }
    }
}
