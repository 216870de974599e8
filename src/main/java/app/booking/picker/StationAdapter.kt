/*
 * Shows LineStationUiModel rows as their names and reports a tapped station to the caller's
 * clickListener. Lists submitted to the ListAdapter are diffed by the private StationDiffCallback.
 * onCreateViewHolder inflates a MessageBinding2 for each holder, and onBindViewHolder passes each
 * item and the listener to StationViewHolder.bind.
 */
package app.booking.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MessageBinding2
import app.ui.model.LineStationUiModel

/**
 * The RecyclerView adapter to show stations.
 * @param clickListener the listener to be informed when one of the stations is tapped
 */
class StationAdapter(private val clickListener: (LineStationUiModel) -> Unit) :
    ListAdapter<LineStationUiModel, StationAdapter.StationViewHolder>(StationDiffCallback()) {

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) = holder.bind(getItem(position), clickListener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        val binding = MessageBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return StationViewHolder(binding)
    }

    /**
     * The View Holder for [LineStationUiModel] RecyclerView list items.
     */
    class StationViewHolder(private val binding: MessageBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(station: LineStationUiModel, clickListener: (LineStationUiModel) -> Unit) {
            binding.messageView.text = station.name
            // Set again on every bind, so after recycling a tap reports the station now bound to
            // this row, not an earlier one.
            binding.root.setOnClickListener { clickListener(station) }
        }
    }

    private class StationDiffCallback : DiffUtil.ItemCallback<LineStationUiModel>() {
        /**
         * Two stations count as the same row only when the whole models are equal.
         */
        override fun areItemsTheSame(oldItem: LineStationUiModel, newItem: LineStationUiModel): Boolean = oldItem == newItem

        /**
         * Contents are judged equal when the ids match, whatever the other fields hold.
         */
        override fun areContentsTheSame(oldItem: LineStationUiModel, newItem: LineStationUiModel): Boolean = oldItem.id == newItem.id
    }
}
