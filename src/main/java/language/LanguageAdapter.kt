/*
 * Shows a list of language rows, each with its name and a tick that appears only on the selected
 * item. Tapping an unselected row marks its label selected and passes that item to the listener
 * given to the adapter. Tapping the already selected row does nothing.
 */
package language

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ext.gone
import app.ext.visible
import app.model2.LanguageItem
import app.ui.binding.LanguageItemBinding

class LanguageAdapter(private val clickListener: (LanguageItem) -> Unit) :
    ListAdapter<LanguageItem, LanguageAdapter.LanguageViewHolder>(LanguageDiffCallback()) {
    class LanguageDiffCallback :  DiffUtil.ItemCallback<LanguageItem>() {
        /**
         * Because this always returns false, DiffUtil never matches rows between the old and new
         * lists, so each new list is applied as removals and insertions rather than content
         * updates.
         */
        override fun areItemsTheSame(oldItem: LanguageItem, newItem: LanguageItem): Boolean = false
        override fun areContentsTheSame(oldItem: LanguageItem, newItem: LanguageItem): Boolean = oldItem == newItem
    }

    class LanguageViewHolder(private val itemViewBinding: LanguageItemBinding, private val clickListener: (LanguageItem) -> Unit) : RecyclerView.ViewHolder(itemViewBinding.root) {
        fun bind(language: LanguageItem) {
            itemViewBinding.root.setOnClickListener {
                // The check uses the bound item's flag, so tapping the current language again
                // calls no listener.
                if (!language.isSelected) {
                    itemViewBinding.label.isSelected = true
                    clickListener(language)
                }
            }

            itemViewBinding.label.text  = language.name

            // The tick is set both ways because a recycled holder keeps the visibility left by its
            // previous item.
            if (language.isSelected) {
                itemViewBinding.ivTick.visible()
            } else {
                itemViewBinding.ivTick.gone()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = LanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding, clickListener)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
