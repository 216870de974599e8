/*
 * Renders a row of trip days as buttons and keeps one of them selected. The selected index lives
 * in selectedPosition, which starts at the constructor value and changes only through a click set
 * up in DayViewHolder.bind. That click calls updateSelection to redraw the old and new rows, then
 * reports the new index and day to clickListener. onBindViewHolder labels each button and picks
 * the bold or plain style by comparing the bound position with selectedPosition.
 * getSelectedPosition exposes the index to callers.
 */
package app.injection2

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.isTomorrow
import app.ext.isYesterday
import app.ext.toLocalDate
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.Strings
import app.ui.model.TripDayUiModel
import biometric.DateFormatter

internal class DayAdapter(
    private var selectedPosition: Int,
    private val dateTimeFormatter: DateFormatter,
    private val clickListener: (Int, TripDayUiModel) -> Unit,
) :
    ListAdapter<TripDayUiModel, DayAdapter.DayViewHolder>(
        DayDiffCallback()
    ) {

    inner class DayViewHolder(
        itemView: View
    ) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(
            day: TripDayUiModel,
            dateTimeFormatter: DateFormatter,
            clickListener: (Int, TripDayUiModel) -> Unit
        ) {
            // Today, tomorrow and yesterday get fixed strings. Any other date is formatted as
            // weekday and date, with surrounding whitespace trimmed.
            itemView.findViewById<Button>(StringResourceIds.dayButton).text = when {
                day.date.isToday() -> itemView.resources.getString(Strings.today)
                day.date.isTomorrow() -> itemView.resources.getString(Strings.tomorrow)
                day.date.isYesterday() -> itemView.resources.getString(Strings.yesterday)
                else -> dateTimeFormatter.formatWeekdayDate(day.date).trim()
            }
            // Tapping the day that is already selected does nothing, so clickListener fires only
            // when the selection changes.
            itemView.setOnClickListener { view ->
                if (selectedPosition != bindingAdapterPosition) {
                    updateSelection(bindingAdapterPosition)
                    clickListener.invoke(bindingAdapterPosition, day)
                }
            }
        }

        fun showUnselected() {
            itemView.findViewById<Button>(StringResourceIds.dayButton).apply {
                isSelected = false
                typeface = Typeface.DEFAULT
            }
        }

        fun showSelected() {
            itemView.findViewById<Button>(StringResourceIds.dayButton).apply {
                isSelected = true
                typeface = Typeface.DEFAULT_BOLD
            }
        }
    }

    internal class DayDiffCallback : DiffUtil.ItemCallback<TripDayUiModel>() {
        override fun areItemsTheSame(oldItem: TripDayUiModel, newItem: TripDayUiModel): Boolean {
            return itemsMatch(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: TripDayUiModel, newItem: TripDayUiModel): Boolean {
            return contentsMatch(oldItem, newItem)
        }

        fun itemsMatch(oldItem: TripDayUiModel, newItem: TripDayUiModel): Boolean {
            return oldItem == newItem
        }

        fun contentsMatch(oldItem: TripDayUiModel, newItem: TripDayUiModel): Boolean {
            // Only the calendar dates are compared, so two days whose date values differ but fall
            // on the same local date count as unchanged.
            return oldItem.date.toLocalDate() == newItem.date.toLocalDate()
        }
    }

    /**
     * notifyItemChanged only schedules a rebind, so by the time both rows are bound again
     * selectedPosition already holds newPosition. For example, moving from 2 to 5 rebinds row 2
     * plain and row 5 bold.
     */
    private fun updateSelection(newPosition: Int) {
        notifyItemChanged(selectedPosition)
        notifyItemChanged(newPosition)
        selectedPosition = newPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        return DayViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.dayItem, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val item = getItem(holder.bindingAdapterPosition)
        holder.bind(item, dateTimeFormatter, clickListener)
        if (position == selectedPosition) {
            holder.showSelected()
        } else {
            holder.showUnselected()
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }
}
