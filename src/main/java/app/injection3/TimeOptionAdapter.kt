/*
 * Shows time-of-day filter options as rows with a title, an hour range and a period icon, each
 * styled by the item's isSelected flag. The row is inflated from LayoutIds.timeFilterItem, and its
 * views are looked up by id on every bind rather than through a binding class. onBindViewHolder
 * passes the item, the constructor's DateFormatter and the clickListener to ViewHolder.bind, which
 * fills the text, picks the icon from the item's code and applies the selection styling.
 * ListAdapter diffs lists with DiffCallback, matching rows by title.
 */
package app.injection3

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.toArabicDigits
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.seating.TravelSearchFilterOptionUiModel
import biometric.DateFormatter

/**
 * RecyclerView adapter for travel search period options.
 * Handles time-of-day options (Morning, Afternoon, Evening, Night).
 */
class TimeOptionAdapter(
    private val dateTimeFormatter: DateFormatter,
    private val clickListener: (TravelSearchFilterOptionUiModel) -> Unit
) : ListAdapter<TravelSearchFilterOptionUiModel, TimeOptionAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.timeFilterItem, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, dateTimeFormatter, clickListener)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(
            item: TravelSearchFilterOptionUiModel,
            formatter: DateFormatter,
            clickListener: (TravelSearchFilterOptionUiModel) -> Unit
        ) {
            // Set title
            val title = itemView.findViewById<TextView>(StringResourceIds.titleText)
            title.text = item.title

            // Set time range
            val timeText = itemView.findViewById<TextView>(StringResourceIds.timeRangeText)
            // from and to are each formatted with formatter.formatHour on rawDate and then passed
            // through toArabicDigits; when either is null, the let yields null and the string
            // template writes the text null in that slot.
            val from = item.from?.let { formatter.formatHour(it.rawDate).toArabicDigits() }
            val to = item.to?.let { formatter.formatHour(it.rawDate).toArabicDigits() }
            timeText.text = "$from -  $to"

            // Styling runs before the icon is set, but the tint is a color filter held by the
            // ImageView, so it also applies to the image set just after.
            applySelection(item)

            // Set icon based on time period
            val icon = itemView.findViewById<ImageView>(StringResourceIds.periodIcon)
            // iconForPeriod maps the codes MORNING, AFTERNOON, EVENING and NIGHT to their
            // drawables and falls back to the morning icon for any other code.
            icon.setImageResource(item.iconForPeriod())

            // Click handler
            itemView.setOnClickListener {
                clickListener(item)
                // Restyles from item.isSelected after the listener returns, so the row shows the
                // flag as it reads at that moment.
                applySelection(item)
            }
        }

        private fun applySelection(item: TravelSearchFilterOptionUiModel) {
            // Apply selection styling
            if (item.isSelected) {
                itemView.findViewById<TextView>(StringResourceIds.titleText)
                    .setTextColor(ContextCompat.getColor(itemView.context, ColorRes.selectedOptionText))
                itemView.findViewById<TextView>(StringResourceIds.timeRangeText)
                    .setTextColor(ContextCompat.getColor(itemView.context, ColorRes.selectedOptionText))
                itemView.setBackgroundResource(DrawableIds.selectedOptionBackground)
                itemView.findViewById<ImageView>(StringResourceIds.periodIcon)
                    .setColorFilter(
                        ContextCompat.getColor(itemView.context, ColorRes.selectedOptionText),
                        PorterDuff.Mode.SRC_IN
                    )
            } else {
                itemView.findViewById<TextView>(StringResourceIds.titleText)
                    .setTextColor(ContextCompat.getColor(itemView.context, ColorRes.optionText))
                // Unselected rows use a separate optionSubtext color for the time range, while
                // selected rows use one color for both texts and the icon tint.
                itemView.findViewById<TextView>(StringResourceIds.timeRangeText)
                    .setTextColor(ContextCompat.getColor(itemView.context, ColorRes.optionSubtext))
                itemView.setBackgroundResource(DrawableIds.optionBackground)
                // The filter must be cleared because a recycled holder may still carry the SRC_IN
                // tint from a selected row; each property that one branch sets, the other resets.
                itemView.findViewById<ImageView>(StringResourceIds.periodIcon)
                    .clearColorFilter()
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<TravelSearchFilterOptionUiModel>() {
        override fun areItemsTheSame(
            oldItem: TravelSearchFilterOptionUiModel,
            newItem: TravelSearchFilterOptionUiModel
        ) = oldItem.title == newItem.title

        override fun areContentsTheSame(
            oldItem: TravelSearchFilterOptionUiModel,
            newItem: TravelSearchFilterOptionUiModel
        ) = oldItem == newItem
    }
}
