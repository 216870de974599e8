package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * [AppCompatTextView] that passes its attributes to
 * VectorDrawableHelper.applyAttributes to set up its drawables.
 */
open class TextViewVectorDrawable : AppCompatTextView {
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    // A null attribute set skips the helper, leaving compound drawables exactly as the superclass
    // configured them.
    attrs?.also { VectorDrawableHelper.applyAttributes(this, context, it) }
  }
}
