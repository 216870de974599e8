package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

/**
 * [AppCompatButton] that passes its attributes to
 * VectorDrawableHelper.applyAttributes to set up its drawables.
 */
class ButtonVectorDrawable(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
  init {
    // Without attributes (constructed from code) nothing is applied, so drawables come only from
    // what the caller sets later.
    attrs?.also { VectorDrawableHelper.applyAttributes(this, context, it) }
  }
}
