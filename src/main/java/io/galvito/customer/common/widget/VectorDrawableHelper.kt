package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources

/**
 * Sets a text view's compound drawables from its start / top / end / bottom drawable attributes
 * (left and right stand for start and end when those are not given), loading each through
 * AppCompat so that vector drawables are read as such.
 */
object VectorDrawableHelper {

    private val attrIds = intArrayOf(
        android.R.attr.drawableStart, android.R.attr.drawableTop, android.R.attr.drawableEnd,
        android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight
    ).sortedArray()

    fun applyAttributes(view: TextView, context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, attrIds)
        fun drawable(attr: Int) = typedArray.getResourceId(attrIds.indexOf(attr), 0)
            .takeIf { it != 0 }?.let { AppCompatResources.getDrawable(context, it) }
        try {
            val start = drawable(android.R.attr.drawableStart) ?: drawable(android.R.attr.drawableLeft)
            val end = drawable(android.R.attr.drawableEnd) ?: drawable(android.R.attr.drawableRight)
            val top = drawable(android.R.attr.drawableTop)
            val bottom = drawable(android.R.attr.drawableBottom)
            if (start != null || top != null || end != null || bottom != null) {
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
            }
        } finally {
            typedArray.recycle()
        }
    }
}
