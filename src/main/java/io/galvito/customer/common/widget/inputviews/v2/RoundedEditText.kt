/*
 * A text input whose background is a rounded rectangle built once, at construction, from styled
 * attributes. The fill colour defaults to white and the corner radius defaults to 2dp, and the
 * view gets a fixed 4dp elevation. The background drawable is kept in a field, so setErrorStroke
 * and removeErrorStroke can later change the outline of the same drawable.
 */
package io.galvito.customer.common.widget.inputviews.v2

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.ext.dpToPx
import app.resources.ColorRes
import app.resources.StyleableIds

class RoundedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

    /**
     * Assigned during init by setupViewStyle; the stroke methods depend on that assignment having
     * happened.
     */
    private lateinit var backgroundDrawable: GradientDrawable

    init {
        apply { context.applyStyleAttributes(attrs, null) }
    }

    private fun TypedArray.readFillColor(): Int {
        return getColor(StyleableIds.RoundedEditText_fillColor, Color.WHITE)
    }

    /**
     * GradientDrawable.cornerRadii takes an x and y radius for each of the four corners, so one
     * radius repeated eight times gives equal circular corners.
     */
    private fun TypedArray.readCornerRadii(): FloatArray {
        // getDimension already returns pixels, and the default is converted once, so both are used
        // as they are.
        return getDimension(StyleableIds.RoundedEditText_cornerRadius, dpToPx(2f))
            .let { radius -> floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius) }
    }

    private fun Context.applyStyleAttributes(attrs: AttributeSet?, defStyleAttr: Int?) {
        val typedArray = obtainStyledAttributes(attrs, StyleableIds.RoundedEditText)
        try {
            typedArray.setupViewStyle()
        } finally {
            // Recycling in finally returns the TypedArray even if building the drawable throws.
            typedArray.recycle()
        }
    }

    private fun TypedArray.setupViewStyle() {
        backgroundDrawable = createBackgroundDrawable()

        background = backgroundDrawable

        elevation = dpToPx(4f)
    }

    private fun TypedArray.createBackgroundDrawable(): GradientDrawable {
        return GradientDrawable()
            .apply { shape = GradientDrawable.RECTANGLE }
            .apply { cornerRadii = readCornerRadii() }
            .apply {
                setColor(readFillColor())
            }
    }

    fun setErrorStroke(strokeWidth: Int) {
        // The width is in pixels, and the error colour is resolved from resources on each call.
        backgroundDrawable.setStroke(strokeWidth, ContextCompat.getColor(context, ColorRes.errorStroke))
    }

    fun removeErrorStroke() {
        // A zero width removes the outline drawn by setErrorStroke.
        backgroundDrawable.setStroke(0, Color.TRANSPARENT)
    }

    companion object
}
