package app.ext

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Appends the provided text to the provided SpannableStringBuilder and keeps it styled.
 *
 * @param text The text to be appended.
 * @param spanType The span object applied to the appended text.
 */
fun SpannableStringBuilder.appendSpan(
  text: String,
  spanType: Any
) {
  this.append(text)
  // The span covers just the appended text: for a 5-char builder plus "abc", it spans 5 to 8.
  // INCLUSIVE_EXCLUSIVE makes text inserted at the start of that range inherit the style.
  this.setSpan(spanType, this.length - text.length, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

/**
 * Sets the style to a specific text inside a SpannableString.
 *
 * @param text The text inside the SpannableString which will be styled.
 * @param spanType The span object applied to the first occurrence of the text.
 */
fun SpannableString.setSpanOnText(
  text: String,
  spanType: Any
) {
  // Only the first occurrence is styled; when the text is absent nothing happens. An empty text
  // matches at 0 and sets a zero-length span.
  if (this.contains(text)) {
    val start = this.indexOf(text)
    this.setSpan(spanType, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
  }
}
