/*
 * Diff rules for seat lists: items match on full Seat equality, while contents compare only
 * column, row and level.
 */
package seatmap

import androidx.recyclerview.widget.DiffUtil
import app.seating.Seat

class SeatDiffCallback : DiffUtil.ItemCallback<Seat>() {
    override fun areItemsTheSame(oldItem: Seat, newItem: Seat): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: Seat, newItem: Seat): Boolean = oldItem.column == newItem.column
            && oldItem.row == newItem.row
            && oldItem.level == newItem.level
}
