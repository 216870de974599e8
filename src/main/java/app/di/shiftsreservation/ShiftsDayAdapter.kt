/*
 * RecyclerView list of days shown as buttons, each labelled by getRelativeDayLabel and drawn as
 * selected when the day's isSelected is true. Tapping an unselected day passes it to the caller,
 * and tapping the selected day is ignored. The adapter never changes isSelected itself, so the
 * selection moves only when the caller submits a new list.
 */
package app.di.shiftsreservation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.getRelativeDayLabel as format
import app.ui.binding.ButtonBinding
import app.ui.model.ShiftDay

internal class ShiftsDayAdapter(
    private val clickListener: (selectedItem: ShiftDay) -> Unit
) : ListAdapter<ShiftDay, ShiftsDayAdapter.ShiftsDayViewHolder>(ShiftsDayDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShiftsDayViewHolder {
        val binding = ButtonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ShiftsDayViewHolder(binding, clickListener)
    }

    override fun onBindViewHolder(
        holder: ShiftsDayViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    /**
     * Nested rather than inner, so the click callback is passed in through the constructor.
     */
    class ShiftsDayViewHolder(
        private val itemBinding: ButtonBinding,
        private val clickListener: (selectedItem: ShiftDay) -> Unit
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(shiftsDay: ShiftDay) {
            with(itemBinding.button) {
                // format is getRelativeDayLabel imported under another name; it receives the
                // context and the date's dayOfMonthName.
                text = shiftsDay.date.format(
                    context,
                    shiftsDay.date.dayOfMonthName
                )
            }

            itemBinding.button.isSelected = shiftsDay.isSelected
            // The tap is caught on the root view, while the selected look is set on the button.
            itemBinding.root.setOnClickListener { onItemClicked(shiftsDay) }
        }

        private fun onItemClicked(
            shiftsDay: ShiftDay
        ) {
            if (!shiftsDay.isSelected) clickListener(shiftsDay)
        }
    }

    class ShiftsDayDiffCallback : DiffUtil.ItemCallback<ShiftDay>() {
        override fun areItemsTheSame(
            oldItem: ShiftDay,
            newItem: ShiftDay
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: ShiftDay,
            newItem: ShiftDay
        ): Boolean = oldItem.date == newItem.date
    }
}
