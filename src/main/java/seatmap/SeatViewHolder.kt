/*
 * Binds one labeled seat to its view, showing the label and availability state and forwarding taps
 * on the whole cell to the adapter's callback.
 */
package seatmap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.seating.Seat
import app.ui.binding.SeatViewBinding

class SeatViewHolder(
    private val binding: SeatViewBinding,
    private val onSeatClicked: (Seat.LabeledSeat) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(seat: Seat.LabeledSeat) {
        // The listener is replaced on every bind, so a recycled holder reports the seat it was
        // last bound to.
        binding.root.setOnClickListener { notifySeatClicked(seat, it) }

        binding.seatView.apply {
            setSeatCode(seat.label)
            state = seat.getAvailability()
        }
    }

    private fun notifySeatClicked(seat: Seat.LabeledSeat, view: View) {
        onSeatClicked(seat)
    }

    companion object Factory {
        fun create(parent: ViewGroup, onSeatClicked: (Seat.LabeledSeat) -> Unit) = SeatViewHolder(
            SeatViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            onSeatClicked
        )
    }
}
