/*
 * A password field built on ExpandableEditText that draws a toggle icon at its end. A touch
 * listener checks each release: if it lands on the icon, the text switches between masked and
 * readable, the icon's alpha changes and the matching handler is called. Every other touch goes to
 * the EditText's own onTouchEvent.
 */
package io.galvito.customer.common.widget.inputviews

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.ext.alphaFromPercent
import app.resources.DrawableIds

/**
 * Password field with a trailing toggle icon that shows or hides the typed password.
 */
@SuppressLint("ClickableViewAccessibility")
class PasswordExpandableEditText(
    context: Context,
    attributeSet: AttributeSet?
) : ExpandableEditText(context, attributeSet), InputField {

    /**
     * Called on each toggle: the show handler runs before the icon brightens, and the hide handler
     * runs after it dims.
     */
    var onShowPasswordHandler: (() -> Unit)? = null
    var onHidePasswordHandler: (() -> Unit)? = null

    init {
        // Runs after the parent init, so it overrides the inputType set there.
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Starts masked, so the first tap on the icon reveals the text.
        transformationMethod = PasswordTransformationMethod.getInstance()

        setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(context, DrawableIds.passwordToggle),
            null
        )
        // Raw pixels, not dp: 50 at the start and 30 at the end.
        setPaddingRelative(50, 0, 30, 0)

        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (isToggleIconTouched(event)) {

                    transformationMethod =
                        if (transformationMethod == null) {
                            dimToggleIcon()
                            onHidePasswordHandler?.invoke()
                            PasswordTransformationMethod.getInstance()
                        } else {
                            onShowPasswordHandler?.invoke()
                            brightenToggleIcon()
                            null
                        }

                    // Places the cursor after the last character once the toggle is done.
                    text?.let { setSelection(it.length) }
                    return@setOnTouchListener true
                }
            }

            super.onTouchEvent(event)
        }
    }

    private fun isToggleIconTouched(event: MotionEvent): Boolean {
        // Index 2 is the end drawable. A touch counts as a hit when rawX is at or past right minus
        // the drawable width; with right at 1000 and an icon 72 wide, rawX must be 928 or more.
        val realDrawableWidth = compoundDrawablesRelative[2].bounds.width()
        return event.rawX >= (right - realDrawableWidth)
    }

    private fun dimToggleIcon() {
        // 38 percent alpha marks the masked state, and 100 percent marks the readable state.
        compoundDrawablesRelative[2].alpha = alphaFromPercent(38)
    }

    private fun brightenToggleIcon() {
        compoundDrawablesRelative[2].alpha = alphaFromPercent(100)
    }

    override fun getInputView(): View {
        return this
    }

    override fun getEditText(): EditText {
        return this
    }

    companion object
}
