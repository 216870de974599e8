/*
 * Shows LineUiModel rows, each with its pickup and dropoff district names, and reports a tapped
 * row to the caller's clickListener. Lists submitted to the ListAdapter are diffed through
 * LineDiffCallback. onCreateViewHolder inflates one OrderDetailsBinding per holder, and
 * onBindViewHolder passes each item and the listener to LineViewHolder.bind.
 */
package app.booking.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OrderDetailsBinding
import app.ui.model.LineUiModel

/**
 * The RecyclerView adapter to show lines.
 * @param clickListener the listener to be informed when one of the lines is tapped
 */
class LineAdapter(private val clickListener: (LineUiModel) -> Unit) :
    ListAdapter<LineUiModel, LineAdapter.LineViewHolder>(LineDiffCallback()) {

    override fun onBindViewHolder(holder: LineViewHolder, position: Int) = holder.bind(getItem(position), clickListener)
    class LineDiffCallback : DiffUtil.ItemCallback<LineUiModel>() {
        // Items count as the same row only when the whole models are equal.
        override fun areItemsTheSame(oldItem: LineUiModel, newItem: LineUiModel): Boolean = oldItem == newItem

        // Contents are compared by id alone.
        override fun areContentsTheSame(oldItem: LineUiModel, newItem: LineUiModel): Boolean = oldItem.id == newItem.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineViewHolder {
        val binding = OrderDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LineViewHolder(binding)
    }

    /**
     * The View Holder for [LineUiModel] RecyclerView list items.
     */
    class LineViewHolder(private val binding: OrderDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(line: LineUiModel, clickListener: (LineUiModel) -> Unit) {
            // phoneText gets the pickup district name and nameText gets the dropoff district name.
            binding.phoneText.text = line.pickupDistrict.name
            binding.nameText.text = line.dropoffDistrict.name
            // Set again on every bind, so a recycled holder reports the line it now shows.
            binding.root.setOnClickListener { clickListener(line) }
        }
    }
}
