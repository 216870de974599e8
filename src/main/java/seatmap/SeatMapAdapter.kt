/*
 * Shows a list of seats, giving labeled seats a clickable SeatViewHolder and every other Seat an
 * empty-space holder. View types are enum ordinals, so getItemViewType and onCreateViewHolder must
 * agree.
 */
package seatmap

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.seating.Seat

class SeatMapAdapter(
    private val onSeatClicked: (Seat.LabeledSeat) -> Unit
) : ListAdapter<Seat, RecyclerView.ViewHolder>(SeatDiffCallback()) {

    private enum class ViewType {
        SEAT,
        EMPTY_SPACE
    }

    override fun getItemViewType(position: Int): Int = if (getItem(position) is Seat.LabeledSeat) {
        ViewType.SEAT.ordinal
    } else {
        ViewType.EMPTY_SPACE.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty-space holders have nothing to bind. The cast holds because seat holders are only
        // created for LabeledSeat positions.
        when (holder) {
            is SeatViewHolder -> holder.bind(getItem(position) as Seat.LabeledSeat)
        }
    }

    /**
     * Creates a holder by ordinal, and any other view type throws.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        ViewType.SEAT.ordinal -> SeatViewHolder.create(parent, onSeatClicked)
        ViewType.EMPTY_SPACE.ordinal -> EmptySpaceViewHolder.create(parent)
        else -> throw UnsupportedOperationException("View type $viewType is not supported.")
    }
}
