/*
 * Filters each insertion into a field, keeping only the characters for which isWordChar is true.
 */
package app.ui.filter

import android.text.InputFilter
import android.text.Spanned
import app.util3.isWordChar

/**
 * Lets only word characters (letters, digits, spaces) into a text field: the same rule the form's
 * InvalidTextError checks, so typed or pasted punctuation and symbols are dropped.
 */
class TextInputFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val kept = StringBuilder()
        // Only source from start to end is new text, and dest is left as is. For source "ab!c"
        // with start 0 and end 4, kept is "abc", whose length is 3, not 4, so "abc" replaces the
        // insertion without any spans source had.
        for (i in start until end) {
            if (source[i].isWordChar()) kept.append(source[i])
        }
        // null keeps the source as it is when nothing was dropped
        return if (kept.length == end - start) null else kept
    }
}
