/*
 * Shows station options as rows with a label and an icon that marks the selected option.
 * ListAdapter diffs submitted lists with DiffCallback, matching rows by title and comparing
 * contents with the model's equals. onBindViewHolder hands the item and the constructor's
 * clickListener to ViewHolder.bind. A tap on the row that is already selected does nothing, so the
 * listener only hears about a change of choice.
 */
package app.injection3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.gone
import app.ext.visible
import app.seating.TravelSearchFilterOptionUiModel
import app.ui.binding.LabelIconBinding

/**
 * RecyclerView adapter for travel search station options with a selected indicator.
 */
class StationAdapter(
    private val clickListener: (TravelSearchFilterOptionUiModel) -> Unit
) : ListAdapter<TravelSearchFilterOptionUiModel, StationAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LabelIconBinding.inflate(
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

    class ViewHolder(private val binding: LabelIconBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: TravelSearchFilterOptionUiModel,
            clickListener: (TravelSearchFilterOptionUiModel) -> Unit
        ) {
            // Set title
            binding.label.text = item.title

            // Show selected indicator if selected
            if (item.isSelected) {
                // Each bind sets the icon one way or the other, so a recycled row does not keep
                // the previous station's indicator.
                binding.icon.visible()
            } else {
                binding.icon.gone()
            }

            // Click handler - only call listener if not already selected
            itemView.setOnClickListener {
                // isSelected is read from the item captured at bind time, and the row does not
                // restyle itself here; a new selection shows only after the row is bound again.
                if (!item.isSelected) {
                    clickListener(item)
                }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<TravelSearchFilterOptionUiModel>() {
        override fun areItemsTheSame(
            oldItem: TravelSearchFilterOptionUiModel,
            newItem: TravelSearchFilterOptionUiModel
        ): Boolean {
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
