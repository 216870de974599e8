/*
 * Turns chosen substrings of a TextView's current text into tappable URL links, each coloured with
 * a resource colour and, when the font resource loads, drawn in that font. makeLinks builds one
 * SpannableString from the text, stacks three spans over each match, then writes it back and
 * installs a link movement method so taps reach the URLSpan.
 */
package biometric

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.resources.R

object LinkifyHelper {

    fun makeLinks(textView: TextView, context: Context, activity: Activity, vararg links: Pair<String, String>) {

        val text = textView.text.toString()
        val spannableString = SpannableString(text)

        val linkTextColor: Int = ContextCompat.getColor(context, R.color.link_text)
        val tfLato: Typeface? = ResourcesCompat.getFont(context, R.font.lato)

        for (link in links) {
            val clickableText = link.first
            val url = link.second

            // Only the first occurrence is linked, and a pair whose text is absent is skipped;
            // linking "Terms" in "Terms and Terms" spans indices 0 to 5 only.
            val startIndexOfLink = text.indexOf(clickableText)
            if (startIndexOfLink == -1) {
                continue
            }

            spannableString.setSpan(URLSpan(url), startIndexOfLink,
                    startIndexOfLink + clickableText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableString.setSpan(ForegroundColorSpan(linkTextColor), startIndexOfLink,
                    startIndexOfLink + clickableText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            if (tfLato != null) {
                spannableString.setSpan(
                        CustomTypefaceSpan(tfLato), startIndexOfLink,
                        startIndexOfLink + clickableText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        textView.text = spannableString
        // Without this movement method the URLSpans are drawn, but taps on them do nothing.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Applies the given Typeface straight to the paint in both the draw and measure hooks, so text
     * is measured with the same font it is drawn in.
     */
    class CustomTypefaceSpan(private val newType: Typeface) : TypefaceSpan(newType.toString()) {

        override fun updateDrawState(paint: TextPaint) {
            applyCustomTypeFace(paint, newType)
        }

        override fun updateMeasureState(paint: TextPaint) {
            applyCustomTypeFace(paint, newType)
        }

        private fun applyCustomTypeFace(paint: TextPaint, typeface: Typeface) {
            paint.typeface = typeface
        }
    }
}
