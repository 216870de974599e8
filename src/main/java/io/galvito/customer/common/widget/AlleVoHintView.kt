/*
 * Renders a one-line hint into an inflated label. The hint is a plain prefix, then a segment
 * coloured black through a foreground span, then a carrier label formatted with the carrier name.
 * bindAlleVo is the only public entry, and it builds the text only for a named carrier.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.ext.appendSpan
import app.resources.Strings
import app.seating.CarrierName
import app.ui.binding.ImageTextBinding3

class AlleVoHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = ImageTextBinding3.inflate(LayoutInflater.from(context))

    private fun buildPolicyHint(carrierName: String) {
        val policy = context.getString(Strings.alleVoHintPrefix) + " "
        val policyDetails = context.getString(Strings.alleVoHintHighlight) + " "
        // The label resource is used as a format string and carrierName fills its argument;
        // String.format ignores the extra argument if the resource has no placeholder.
        val policyCarrier = String.format(context.getString(Strings.alleVoCarrierNameLabel), carrierName)
        val builder = SpannableStringBuilder().apply {
            append(policy)
            appendSpan(
                policyDetails, ForegroundColorSpan(Color.BLACK)
            )
            append(policyCarrier)
        }
        setPolicyHint(builder)
    }

    private fun setPolicyHint(text: SpannableStringBuilder) {
        // SPANNABLE keeps the black span on the highlighted segment when the text is set.
        binding.label.setText(text, TextView.BufferType.SPANNABLE)
    }

    init {
        addView(binding.root)
    }

    fun bindAlleVo(alleVo: CarrierName) {
        // Any other CarrierName variant does nothing, so the label keeps whatever an earlier bind
        // or the layout put there.
        return when (alleVo) {
            is CarrierName.Named -> buildPolicyHint(alleVo.carrierName)
            else -> {
            }
        }
    }
}
