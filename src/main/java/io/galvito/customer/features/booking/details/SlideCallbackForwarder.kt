package io.galvito.customer.features.booking.details

import android.view.View

/**
 * Forwards the bottom view slide to [callback].
 */
internal class SlideCallbackForwarder(
    private val callback: (View, Float) -> Unit
) : (View, Float) -> Unit {
    /**
     * Passes the view and offset through unchanged, so the callback sees the same values.
     */
    override fun invoke(bottomView: View, slideOffset: Float) {
        callback(bottomView, slideOffset)
    }
}
