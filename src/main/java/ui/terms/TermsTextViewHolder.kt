/*
 * Shows a plain terms-and-conditions text row in the inflated label layout; bind throws
 * IllegalStateException for any item but the text subtype.
 */
package ui.terms

import android.view.LayoutInflater
import android.view.ViewGroup
import app.booking5.AlleVoItem
import app.ui.binding.ItemLabelBinding

class TermsTextViewHolder(private val binding: ItemLabelBinding) :
    TermsViewHolder(binding.root) {

    companion object Factory {

        fun create(parent: ViewGroup): TermsTextViewHolder {
            // Inflated with attachToRoot false, because RecyclerView attaches rows itself.
            val binding = ItemLabelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TermsTextViewHolder(binding)
        }
    }


    override fun bind(item: AlleVoItem.TermsAndConditions) {
        check(item is AlleVoItem.TermsAndConditions.TermsAndConditionsText) { "Type should be TermsAndConditionsText" }
        binding.textView.text = item.text
    }
}
