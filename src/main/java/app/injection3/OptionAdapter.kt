/*
 * Shows a list of TravelSearchFilterOptionUiModel items as plain text rows, each styled by its
 * isSelected flag. Lists are handed to the ListAdapter base, which diffs them with DiffCallback.
 * onCreateViewHolder inflates MessageBinding, and onBindViewHolder passes the item at that
 * position plus the constructor's clickListener to ViewHolder.bind. A tap calls the listener with
 * the bound item, then the holder restyles itself from that same item.
 */
package app.injection3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes
import app.resources.DrawableIds
import app.seating.TravelSearchFilterOptionUiModel
import app.ui.binding.MessageBinding

/**
 * RecyclerView adapter for travel search simple options.
 * Displays selectable options with simple text content.
 */
class OptionAdapter(
    private val clickListener: (TravelSearchFilterOptionUiModel) -> Unit
) : ListAdapter<TravelSearchFilterOptionUiModel, OptionAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MessageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickListener)
    }

    class ViewHolder(private val binding: MessageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TravelSearchFilterOptionUiModel, clickListener: (TravelSearchFilterOptionUiModel) -> Unit) {
            // Set title
            binding.messageText.text = item.title

            // Both branches of applySelection set the text color and the background, so a recycled
            // holder never keeps the styling of the row it showed before.
            applySelection(item)

            // Click handler
            itemView.setOnClickListener {
                clickListener(item)
                // Runs after the listener, so the styling follows item.isSelected as it reads once
                // the listener has returned.
                applySelection(item)
            }
        }

        private fun applySelection(item: TravelSearchFilterOptionUiModel) {
            // Apply selection styling
            if (item.isSelected) {
                binding.messageText.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.selectedOptionText))
                binding.root.setBackgroundResource(DrawableIds.selectedOptionBackground)
            } else {
                binding.messageText.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.optionText))
                binding.root.setBackgroundResource(DrawableIds.optionBackground)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<TravelSearchFilterOptionUiModel>() {
        override fun areItemsTheSame(
            oldItem: TravelSearchFilterOptionUiModel,
            newItem: TravelSearchFilterOptionUiModel
        ): Boolean {
            // Identity is the title alone, so two options with equal titles count as the same row,
            // and a difference between them is reported as a content change.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(
            oldItem: TravelSearchFilterOptionUiModel,
            newItem: TravelSearchFilterOptionUiModel
        ): Boolean {
            return oldItem == newItem
        }
    }
}
