/*
 * Shows cancellation policy entries in a RecyclerView, each as a header label followed by one row
 * per sub-item string. ListAdapter compares each submitted list with the previous one using
 * DiffCallback. onBindViewHolder then hands each entry to ViewHolder.bind, which sets the header
 * and rebuilds the sub-item rows from scratch.
 */
package app.cancellation

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CompatLabelBinding
import app.ui.binding.TwoLabelBinding
import app.ui.model.TripCancellationPolicyDetailsUiModel

class CancellationPolicyAdapter :
    ListAdapter<TripCancellationPolicyDetailsUiModel, CancellationPolicyAdapter.ViewHolder>(
    DiffCallback()
) {

    class DiffCallback :
        DiffUtil.ItemCallback<TripCancellationPolicyDetailsUiModel>() {

        /**
         * Two entries count as the same item only when == holds for the whole model, so any
         * difference makes DiffUtil treat them as separate items.
         */
        override fun areItemsTheSame(
            oldItem: TripCancellationPolicyDetailsUiModel,
            newItem: TripCancellationPolicyDetailsUiModel
        ): Boolean = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: TripCancellationPolicyDetailsUiModel,
            newItem: TripCancellationPolicyDetailsUiModel
        ): Boolean =
            oldItem.header == newItem.header && oldItem.subItems.containsAll(newItem.subItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            CompatLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder(private val binding: CompatLabelBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(textItem: TripCancellationPolicyDetailsUiModel) {
            with(binding) {
                labelText.text = textItem.header
                addSubItems(textItem.subItems)
            }
        }

        fun addSubItems(subItems: List<String>) {
            // Holders are recycled, so rows left over from the previously bound entry must be
            // cleared first, or sub-item rows would pile up.
            binding.buttonRow.removeAllViews()
            subItems.forEach {
                // Inflated with attachToRoot false so buttonRow's layout params apply, then added
                // explicitly below.
                TwoLabelBinding.inflate(
                    LayoutInflater.from(binding.root.context), binding.buttonRow, false
                ).run {
                    secondLabel.text = it
                    binding.buttonRow.addView(root)
                }
            }
        }
    }
}
