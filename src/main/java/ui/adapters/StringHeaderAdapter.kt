/*
 * Shows a list of plain strings, each bound into a single TextView row inflated from
 * TextViewBinding2; holders keep no state beyond the binding.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextViewBinding2

class StringHeaderAdapter : ListAdapter<String, StringHeaderAdapter.StringHeaderViewHolder>(
    StringDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): StringHeaderViewHolder = StringHeaderViewHolder.create(parent)

    override fun onBindViewHolder(
        holder: StringHeaderViewHolder,
        position: Int,
    ) {
        holder.setHeader(getItem(position))
    }

    class StringHeaderViewHolder(private val itemViewBinding: TextViewBinding2) :
        RecyclerView.ViewHolder(
            itemViewBinding.root) {

        companion object {
            fun create(parent: ViewGroup): StringHeaderViewHolder {
                return StringHeaderViewHolder(
                    TextViewBinding2.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false))
            }
        }

        /**
         * Rebinding simply overwrites the text, so no cleanup is needed when the holder is
         * recycled.
         */
        fun setHeader(header: String) {
            itemViewBinding.textView.text = header
        }

    }

    class StringDiffCallback : DiffUtil.ItemCallback<String>(){
        /**
         * The string serves as both identity and content, so equal strings count as the same item
         * and duplicates compare as one. Any edit to a string is seen as removing one row and
         * inserting another.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
}
