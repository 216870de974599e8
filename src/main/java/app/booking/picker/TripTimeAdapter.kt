/*
 * Shows fixed trips as a list of formatted departure times and reports the chosen trip to
 * onTimeChooseListener. Lists submitted to the ListAdapter are diffed by TripDiffCallback.
 * onCreateViewHolder inflates a SingleTextBinding per holder. onBindViewHolder passes the item,
 * the listener and the shared DateFormatter to TripViewHolder.bind, so every row is formatted the
 * same way.
 */
package app.booking.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding
import app.ui.model.Trip
import biometric.DateFormatter

/**
 * The RecyclerView adapter to show [Trip.FixedTrip]s.
 * @param onTimeChooseListener the listener to be informed when one of the [Trip.FixedTrip]s is tapped
 */
class TripTimeAdapter(private val onTimeChooseListener: (Trip.FixedTrip) -> Unit, private val dateTimeFormatter: DateFormatter) :
    ListAdapter<Trip.FixedTrip, TripTimeAdapter.TripViewHolder>(TripDiffCallback()) {

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) = holder.bind(getItem(position), onTimeChooseListener, dateTimeFormatter)
    class TripDiffCallback : DiffUtil.ItemCallback<Trip.FixedTrip>() {
        // Two trips count as the same row only when the whole FixedTrip values are equal.
        override fun areItemsTheSame(oldItem: Trip.FixedTrip, newItem: Trip.FixedTrip): Boolean = oldItem == newItem

        // Contents are compared by id only.
        override fun areContentsTheSame(oldItem: Trip.FixedTrip, newItem: Trip.FixedTrip): Boolean = oldItem.id == newItem.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {
        val binding = SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TripViewHolder(binding)
    }

    /**
     * The View Holder for [Trip.FixedTrip] RecyclerView list items.
     */
    class TripViewHolder(private val binding: SingleTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(trip: Trip.FixedTrip, onTimeChooseListener: (Trip.FixedTrip) -> Unit, dateTimeFormatter: DateFormatter) {
            // Only the time part of trip.date is formatted here, through the formatter supplied to
            // the adapter.
            binding.messageText.text = dateTimeFormatter.formatTimeOf(trip.date)
            // Set again on every bind, so a recycled row reports the trip it currently shows.
            binding.root.setOnClickListener { onTimeChooseListener(trip) }
        }
    }
}
