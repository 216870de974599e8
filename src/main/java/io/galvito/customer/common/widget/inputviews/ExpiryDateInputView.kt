/*
 * Formats card expiry entry as MM/YY as the user types. onTextChanged records whether characters
 * were added. afterTextChanged then drops anything but digits and '/', pads, clamps the month and
 * appends the slash, and saves the result in lastText so that a later shrink reads as deletion.
 */
package io.galvito.customer.common.widget.inputviews

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet

/**
 * Expiry date input that does not allow months > 12 entry,
 * removes the digit before the slash when the slash is deleted and
 * automatically adds a zero prefix when the first month digit is 2 or more
 */

class ExpiryDateInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs : Int = 0
) : ExpandableEditText(context, attrs, defStyleAttrs), TextWatcher {
    /**
     * Last accepted text; a shorter new text counts as deletion.
     */
    private var lastText: String
    private var textInserted: Boolean = false

    init {
        addTextChangedListener(this)
        inputType = InputType.TYPE_CLASS_DATETIME
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(5))
        lastText = ""
    }


    override fun afterTextChanged(editable: Editable) {
        val filteredString = StringBuilder()
        for (i in 0 until editable.length) {
            val currentChar = editable[i]
            if (isDigitOrSlash(currentChar)) {
                filteredString.append(currentChar)
            }
        }
        val filteredCharacters = filteredString.toString()

        // Rejected characters go to restoreText instead, so "1a" becomes "1".
        if (filteredCharacters == editable.toString()) {


            if (textInserted) {
                if (editable.length == 1) {
                    // A lone 3 becomes "03" here, and formatExpiry then makes it "03/".
                    val firstDigit = Character.getNumericValue(editable[0])
                    if (firstDigit >= 2) {
                        prependZero(editable)
                    }
                }
            }
            formatExpiry(editable)
            lastText = editable.toString()

        } else {
            restoreText(editable, filteredCharacters)
        }
    }

    /**
     * Called only with two or more characters and no slash, so after filtering both of the first
     * two characters are digits.
     */
    private fun clampMonth(editable: StringBuilder) {
        val slashChar = editable[0]
        if ("${editable[0].toString().toInt()}${editable[1].toString()
                .toInt()}".toInt() > 12
        ) {
            // Replaces the second digit with '2', so "15" becomes "12".
            editable.replace(1, 2, "$slashChar".replace(slashChar, '2'))
        }
    }

    private fun formatExpiry(editable: Editable) {
        if (editable.length >= 2) {
            val isDeleting = lastText.length > editable.length
            if (!editable.contains('/') && !isDeleting) {
                val stringBuilder = StringBuilder(editable)
                clampMonth(stringBuilder)

                appendSlash(stringBuilder)

                // Replacing the whole text re-runs this watcher, which then finds the slash and
                // leaves the text alone.
                editable.replace(0, editable.length, stringBuilder)
            } else if (isDeleting && editable.length == 2) {
                // Backspacing "12/" leaves "12" against lastText "12/", so the second digit goes
                // too, giving "1".
                editable.replace(1, 2, "")
            }
        }
    }

    /**
     * slashChar holds the first digit: it becomes '0' and is appended back, so "5" becomes "05".
     */
    private fun prependZero(editable: Editable) {
        val slashChar = editable[0]
        val firstDigit =
            editable.replace(0, 1, "$slashChar".replace(slashChar, '0'))
        firstDigit.append(slashChar)
    }

    private fun appendSlash(stringBuilder: StringBuilder): StringBuilder {
        stringBuilder.append(FORWARD_SLASH)
        return stringBuilder
    }

    private fun restoreText(editable: Editable, filteredCharacters: String) {
        editable.replace(0, editable.length, filteredCharacters)
    }

    private fun isDigitOrSlash(currentChar: Char): Boolean {
        return Regex("[0-9]").matches(currentChar.toString()) || currentChar == '/'
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Pins the cursor to the end with no selection, so edits only happen at the end, which the
     * length checks rely on.
     */
    override fun onSelectionChanged(selectionStart: Int, selectionEnd: Int) {
        val textLength: Int = text?.length ?: 0
        if (selectionStart != selectionEnd || selectionStart != textLength) {
            setSelection(textLength)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)

        // One typed digit gives count 1 and before 0, so this is true.
        textInserted = count > before
    }

    companion object {
        private const val FORWARD_SLASH = '/'
    }
}
