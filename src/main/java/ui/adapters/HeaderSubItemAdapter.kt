/*
 * Shows a list of fare classes as cards, each with a title built from the fare class name and a
 * body holding one inflated label with the policy text. Items arrive through submitList, and the
 * diff callback matches rows by fare class name. Labels added while binding are removed when
 * RecyclerView recycles the holder.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.booking5.AlleVoItem
import app.ui.binding.TextWithCompatBinding
import app.ui.binding.TwoLabelBinding
import app.ext.getViewHolderContext as getContext
import app.resources.Strings

class HeaderSubItemAdapter : ListAdapter<AlleVoItem.FareClassAlleVoUIModel,
        HeaderSubItemAdapter.HeaderSubItemViewHolder>(HeaderSubItemDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): HeaderSubItemViewHolder {
        return HeaderSubItemViewHolder.create(parent)
    }

    override fun onBindViewHolder(
        holder: HeaderSubItemViewHolder,
        position: Int,
    ) {
        holder.bindItem(getItem(position))
    }

    override fun onViewRecycled(holder: HeaderSubItemViewHolder) {
        // Empties the appended labels before the holder returns to the pool, so the next bindItem
        // starts from an empty content layout.
        holder.clearSubItems()
        super.onViewRecycled(holder)
    }

    class HeaderSubItemViewHolder(private val binding: TextWithCompatBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): HeaderSubItemViewHolder {
                return HeaderSubItemViewHolder(
                    TextWithCompatBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }

        /**
         * Inflates a two-label row without attaching it, fills only the second label, then appends
         * the row to the content layout, so each call adds one more child.
         */
        fun bindSubItem(subItem: String) {
            val subItemBinding = TwoLabelBinding.inflate(
                LayoutInflater.from(binding.root.context),
                binding.contentLayout,
                false
            )
            subItemBinding.secondLabel.text = subItem
            binding.contentLayout.addView(subItemBinding.root)
        }

        fun bindItem(item: AlleVoItem.FareClassAlleVoUIModel) {
            // The title resource is a format string whose placeholder receives the fare class
            // name.
            binding.titleText.text =
                String.format(getContext().getString(Strings.fareClassHeaderTitle), item.fareClassName)
            bindSubItem(item.policyText)

        }

        fun clearSubItems() {
            binding.contentLayout.removeAllViews()
        }
    }

    class HeaderSubItemDiffCallback : DiffUtil.ItemCallback<AlleVoItem.FareClassAlleVoUIModel>() {
        override fun areItemsTheSame(
            oldItem: AlleVoItem.FareClassAlleVoUIModel,
            newItem: AlleVoItem.FareClassAlleVoUIModel,
        ): Boolean {
            // Rows count as the same item when their fare class names match, so a changed policy
            // text is rebound in place rather than treated as a new row.
            return oldItem.fareClassName == newItem.fareClassName
        }

        override fun areContentsTheSame(
            oldItem: AlleVoItem.FareClassAlleVoUIModel,
            newItem: AlleVoItem.FareClassAlleVoUIModel,
        ): Boolean {
            return oldItem == newItem
        }
    }
}
