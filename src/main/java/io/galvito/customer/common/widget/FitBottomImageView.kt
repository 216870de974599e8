package io.galvito.customer.common.widget

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that scales its image to the view's width and pins it to the bottom edge, so a tall
 * background is cropped from the top.
 */
class FitBottomImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        val image = drawable ?: return changed
        val imageWidth = image.intrinsicWidth
        val imageHeight = image.intrinsicHeight
        if (imageWidth <= 0 || imageHeight <= 0) return changed
        val scale = (r - l).toFloat() / imageWidth
        imageMatrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(0f, (b - t) - imageHeight * scale)
        }
        return changed
    }
}
