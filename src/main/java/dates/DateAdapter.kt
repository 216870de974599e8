/*
 * Shows dates as buttons and draws one row as selected. A full bind highlights a row when its
 * position equals selectedPosition. A DATE_SELECT payload records the row's position and
 * highlights it, while DATE_DESELECT only clears the highlight and leaves selectedPosition alone.
 * Taps go straight to onDateClick, and the adapter changes nothing on a tap.
 */
package dates

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.model.DateTimeUiModel

/**
 * Lists dates as day buttons, each labelled with the date's own formatted text. The caller owns
 * the selection: a tap only reports the row, and the caller moves the selection by notifying the
 * old and new rows with [Payload.DATE_DESELECT] and [Payload.DATE_SELECT].
 */
class DateAdapter(
    private var selectedPosition: Int,
    private val onDateClick: (Int, DateTimeUiModel) -> Unit,
) : ListAdapter<DateTimeUiModel, DateAdapter.DateViewHolder>(DateDiffCallback()) {

    enum class Payload { DATE_SELECT, DATE_DESELECT }

    inner class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val dayButton: Button = itemView.findViewById(StringResourceIds.dayButton)

        fun bind(date: DateTimeUiModel) {
            dayButton.text = date.formatted
            // bindingAdapterPosition is read when the tap happens, not at bind time, so it follows
            // rows that have moved. It is NO_POSITION (-1) once the holder has left the adapter.
            dayButton.setOnClickListener { onDateClick(bindingAdapterPosition, date) }
        }

        fun showSelected(selected: Boolean) {
            dayButton.isSelected = selected
            dayButton.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    class DateDiffCallback : DiffUtil.ItemCallback<DateTimeUiModel>() {
        /**
         * Rows match by isoDate and compare contents by data class equality. A changed label on
         * the same day therefore rebinds that row in place instead of moving it.
         */
        override fun areItemsTheSame(oldItem: DateTimeUiModel, newItem: DateTimeUiModel): Boolean =
            oldItem.isoDate == newItem.isoDate

        override fun areContentsTheSame(oldItem: DateTimeUiModel, newItem: DateTimeUiModel): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder =
        DateViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.dayItem, parent, false))

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        holder.bind(getItem(position))
        holder.showSelected(position == selectedPosition)
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the last payload counts: if DATE_DESELECT and then DATE_SELECT are merged for one
        // row, the row ends selected. Empty payloads, as from a plain change, fall through to the
        // full bind.
        when (payloads.lastOrNull()) {
            Payload.DATE_SELECT -> {
                selectedPosition = position
                holder.showSelected(true)
            }
            Payload.DATE_DESELECT -> holder.showSelected(false)
            else -> onBindViewHolder(holder, position)
        }
    }
}
