/*
 * A single-line text field that serves as the input child of an expandable input view and exposes
 * itself through InputField for both its view and its EditText. Its init forces the text size,
 * black text, one line and no touch focus, and it reads a shouldExpand flag from XML. Only
 * setRequired uses that flag.
 */
package io.galvito.customer.common.widget.inputviews

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import app.ext.showKeyboard
import app.resources.StyleableIds

/**
 * Single line EditText used as the input field of an expandable input view.
 *
 * When `shouldExpand` is set in its attributes, [setRequired] shows the keyboard for user changes.
 */
open class ExpandableEditText @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttrs), InputField {

    private var shouldExpand = false

    init {
        setTextSize(19F)
        setTextColor(Color.BLACK)
        // Touches do not focus the field at first. ExpandableInputView.setText turns touch focus
        // on once the field holds text.
        this.isFocusableInTouchMode = false
        this.maxLines = 1
        // If the multi-line flag is set, the whole inputType is replaced with plain text, so any
        // other flags or variation are dropped as well.
        if (inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE == InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
            inputType = InputType.TYPE_CLASS_TEXT
        }

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ExpandableEditText)
            // Defaults to false when the attribute is absent, so setRequired then never shows the
            // keyboard.
            shouldExpand = typedArray.getBoolean(StyleableIds.ExpandableEditText_shouldExpand, false)
            typedArray.recycle()
        }
    }

    override fun getEditText(): EditText {
        return this
    }

    override fun getInputView(): View {
        return this
    }

    override fun setRequired(isUserChange: Boolean) {
        // Both conditions must hold: a programmatic change, or a field without shouldExpand,
        // leaves the keyboard alone.
        if (isUserChange && shouldExpand) {
            showKeyboard()
        }
    }

    override fun setError(isUserChange: Boolean) {
        // The isUserChange argument is ignored; this only turns touch focus off again.
        isFocusableInTouchMode = false
    }

    companion object
}
