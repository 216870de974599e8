/*
 * Shows a terms-and-conditions link row: the operator terms text formatted with the carrier name,
 * then link text in the link color. A click anywhere on the text opens the item's URL. Instances
 * come from Factory.create, which inflates the label layout without attaching it to the parent.
 * bind accepts only the link subtype and throws IllegalStateException for anything else.
 */
package ui.terms

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.booking5.AlleVoItem
import app.ext.appendSpan
import app.ext.getViewHolderContext as getContext
import app.resources.ColorRes
import app.resources.Strings
import app.ui.binding.ItemLabelBinding
import app.web.links.CustomUrlLink
import io.galvito.customer.common.externalUrls.ExternalUrlHandler
import java.lang.ref.WeakReference

class TermsLinkViewHolder(
    private val binding: ItemLabelBinding,
    private val activity: FragmentActivity
) : TermsViewHolder(binding.root) {

    companion object Factory {

        fun create(parent: ViewGroup, activity: FragmentActivity): TermsLinkViewHolder {
            val binding = ItemLabelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TermsLinkViewHolder(binding, activity)
        }
    }

    override fun bind(item: AlleVoItem.TermsAndConditions) {
        check(item is AlleVoItem.TermsAndConditions.TermsAndConditionsLink) { "Type should be TermsAndConditionsLink" }
        val urlLink = CustomUrlLink(item.url)
        // The handler holds the activity weakly and is given only this item's link.
        val handler = ExternalUrlHandler(WeakReference(activity), listOf(urlLink))
        val spannableText = SpannableStringBuilder().apply {
            // The trailing space separates the formatted operator text from the appended link
            // text.
            append("${getContext().getString(Strings.readOperatorTerms).format(item.carrierName)} ")
            appendSpan(
                text = getContext().getString(Strings.hyperLinkText),
                spanType = ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorRes.linkText))
            )
        }
        binding.textView.setText(spannableText, TextView.BufferType.SPANNABLE)
        // The listener covers the whole TextView, and each rebind replaces the previous one with
        // the new URL.
        binding.textView.setOnClickListener {
            handler.openExternalUrl(urlLink)
        }
    }
}
