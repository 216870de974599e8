/*
 * Frame layout that adds one extra drawable state while highlighted, so state-list backgrounds can
 * react to it.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import resources.R

class HighlightedLayout(mContext: Context, attrs: AttributeSet) : FrameLayout(mContext, attrs) {

    private var highlighted = false

    companion object {
        private val highlightedStateSet = intArrayOf(R.attr.colorPrimary)

    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so mergeDrawableStates has room for the single highlighted
        // state.
        val state = super.onCreateDrawableState(extraSpace + 1)

        if (highlighted) {
            View.mergeDrawableStates(state, highlightedStateSet)
        }

        return state
    }

    fun setHighlighted(value: Boolean) {
        highlighted = value
        // Make sure that the drawable states are refreshed as the highlight state changed
        refreshDrawableState()
    }
}
