/*
 * RecyclerView list of shift times, where each row shows the time text and, only for a reserved
 * shift, an icon. Tapping a shift that is not reserved passes it to the caller together with the
 * first reserved shift in the current list, or null when none is reserved. Tapping a reserved
 * shift does nothing, and the adapter never marks a shift reserved itself.
 */
package app.di.shiftsreservation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.gone
import app.ext.visible
import app.ui.binding.EmptyStateBinding
import app.ui.model.ShiftUiModel

internal class ShiftAdapter(
    private val clickListener: (selectedItem: ShiftUiModel, previouslySelectedItem: ShiftUiModel?) -> Unit
) : ListAdapter<ShiftUiModel, ShiftAdapter.ShiftViewHolder>(ShiftDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShiftViewHolder {
        val binding = EmptyStateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ShiftViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ShiftViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    /**
     * Scans currentList on each click, so it reflects the latest submitted list; if two shifts are
     * reserved, the first one wins.
     */
    private fun getSelectedShift(): ShiftUiModel? = currentList.find { it.isReserved }

    /**
     * Inner so that each row can reach the adapter's clickListener and currentList.
     */
    inner class ShiftViewHolder(private val itemBinding: EmptyStateBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(shift: ShiftUiModel) {
            with(itemBinding.emptyMessage) {
                text = shift.time.timeText
            }
            with(itemBinding.emptyIcon) {
                if (shift.isReserved) visible() else gone()
            }
            itemView.setOnClickListener { onItemClicked(shift) }
        }

        private fun onItemClicked(
            shift: ShiftUiModel
        ) {
            if (!shift.isReserved) clickListener(shift, getSelectedShift())
        }
    }

    class ShiftDiffCallback : DiffUtil.ItemCallback<ShiftUiModel>() {
        override fun areItemsTheSame(
            oldItem: ShiftUiModel,
            newItem: ShiftUiModel
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: ShiftUiModel,
            newItem: ShiftUiModel
        ): Boolean = oldItem.id == newItem.id
    }
}
