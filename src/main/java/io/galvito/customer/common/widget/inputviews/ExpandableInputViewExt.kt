package io.galvito.customer.common.widget.inputviews

import android.animation.Animator
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.ext.showKeyboard
import app.resources.ColorRes
import app.resources.R

fun CollapsibleInputView.isExpanded(): Boolean = expanded

/**
 * A change the user did not make (text set from code) jumps to the new state; a user's change
 * animates.
 */
fun CollapsibleInputView.expand(isUserChange: Boolean) = expand(animate = isUserChange)

fun CollapsibleInputView.collapse(isUserChange: Boolean) = collapse(animate = isUserChange)

/**
 * Expands at once and takes focus with the keyboard shown.
 */
fun ExpandableInputView.focus() {
    expandNoAnimation()
    editText.showKeyboard()
}

/**
 * Back to the collapsed state at once, as on first display.
 */
fun ExpandableInputView.reset() {
    collapse(animate = false)
}

/**
 * The screen that shows the input already open starts it expanded and editable.
 */
fun ExpandableInputView.initExpandable() {
    editText.isFocusableInTouchMode = true
    expandNoAnimation()
}

/**
 * The view's collapse animation; a part whose flag is false takes its collapsed look at once
 * instead of animating to it.
 */
fun collapseAnimator(
    view: ExpandableInputView,
    animateBar: Boolean = true,
    animateHint: Boolean = true
): Animator = view.createAnimator(expanding = false).apply {
    val bar = view.findViewById<View>(R.id.bar)
    val hint = view.findViewById<TextView>(R.id.hint)
    val barColor = ResourcesCompat.getColor(view.resources, ColorRes.inactiveBar, null)
    addUpdateListener {
        if (!animateBar) {
            bar.scaleY = 1f
            bar.setBackgroundColor(barColor)
        }
        if (!animateHint) {
            hint.textSize = 19f
            hint.translationY = 0f
        }
    }
}
