/*
 * Text view that paints its glyphs with a diagonal linear gradient, from the top-left to the
 * bottom-right corner, between two colours read from XML.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import resources.R

class GradientTextView(context: Context, attributeSet: AttributeSet?) :
    MaterialTextView(context, attributeSet) {

    private var startColor: Int = Color.BLACK
    private var endColor: Int = Color.BLACK

    init {
        readAttributes(attributeSet)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            // Both colours fall back to black when the attribute is missing or no attribute set is
            // given, so an unstyled view draws solid black.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView, 0, 0)
            startColor = ta.getColor(R.styleable.GradientTextView_startColor, Color.BLACK)
            endColor = ta.getColor(R.styleable.GradientTextView_endColor, Color.BLACK)
            ta.recycle()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The shader is rebuilt only when the bounds change, because the gradient's end point is
        // the current width and height. CLAMP repeats the end colours outside that span.
        if (changed) {
            paint.shader = LinearGradient(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
        }
    }
}
