package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class StateBottomSheetBehavior<V: View> : BottomSheetBehavior<V> {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * A NullPointerException thrown by the base touch handling is caught and the event is reported
     * as not handled.
     */
    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(parent, child, event)
        } catch (e: NullPointerException) {
            // swallow the crash and report the event as not handled
            false
        }
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        // re-apply the saved state with the current state before laying out the child
        val previousState = super.onSaveInstanceState(parent, child)
        // The current state from g0() replaces the one in the saved snapshot. That state is then
        // restored before every layout pass.
        super.onRestoreInstanceState(parent, child, BottomSheetBehavior.SavedState(previousState, state))
        return super.onLayoutChild(parent, child, layoutDirection)
    }
}
