/*
 * Shows time slots in a RecyclerView. Each slot is a TextView holding a formatted time range and
 * is bold when selected. ListAdapter diffs submitted lists with TimeSlotDiffCallback. A click
 * passes the item and its current adapter position to the listener given to the constructor.
 */
package app.injection2

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.toArabicDigits
import app.resources.LayoutIds
import app.ui.model.TimeSelectorUiModel
import app.mapper4.getHourInterval as toDisplayTime
import biometric.DateFormatter

class TimeSlotAdapter(
    private val clickListener: (TimeSelectorUiModel, Int) -> Unit,
    private val dateTimeFormatter:DateFormatter
) :
    ListAdapter<TimeSelectorUiModel, TimeSlotAdapter.TimeSlotViewHolder>(TimeSlotAdapter.TimeSlotDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSlotViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.time_selector_item, parent, false)
        return TimeSlotViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: TimeSlotViewHolder, position: Int) {
        val timeSlot = getItem(position)
        holder.bind(timeSlot)
    }

    /**
     * Inner so that bind can use the adapter's dateTimeFormatter.
     */
    inner class TimeSlotViewHolder(
        itemView: View,
        private val clickListener: (TimeSelectorUiModel, Int) -> Unit
    ) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(item: TimeSelectorUiModel) {
            // The item layout's root must be a TextView, or this cast throws.
            val view = itemView as TextView
            view.text = dateTimeFormatter.formatTimeRange(item.time.toDisplayTime()).toArabicDigits()
            view.isSelected = item.selected
            // The typeface is set on every bind in both cases, so a recycled view never keeps bold
            // from an earlier item.
            view.setTypeface(if (view.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            view.setOnClickListener { this.onItemClick(item, view) }

        }

        private fun onItemClick(item: TimeSelectorUiModel, view: View) {
            // The position is read at click time, so it reflects moves since binding, and it is
            // NO_POSITION when the holder is no longer bound.
            clickListener(item, bindingAdapterPosition)
        }
    }

    class TimeSlotDiffCallback : DiffUtil.ItemCallback<TimeSelectorUiModel>() {
        /**
         * Identity uses whole-object equality, so any difference that equality detects marks a
         * different item and a rebind; the time check in areContentsTheSame only runs on items
         * already equal.
         */
        override fun areItemsTheSame(
            oldItem: TimeSelectorUiModel,

            newItem: TimeSelectorUiModel
        ): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(
            oldItem: TimeSelectorUiModel,
            newItem: TimeSelectorUiModel
        ): Boolean =
            oldItem.time == newItem.time
    }

}
