/*
 * A ConstraintLayout that can block touches to its children. After freeze and until unfreeze,
 * every touch is intercepted, so children receive none and a gesture already under way is
 * cancelled for them. It has only the XML inflation constructor.
 */
package io.galvito.customer.features.packages.subscribe

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class FreezableConstraintLayout : ConstraintLayout {
    private var isFrozen = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun freeze() {
        isFrozen = true
    }

    fun unfreeze() {
        isFrozen = false
    }

    // While frozen, all touches are intercepted so children don't receive them.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (isFrozen) {
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }
}
