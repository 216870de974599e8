/*
 * A slide listener that ignores every view and offset.
 */
package io.galvito.customer.features.booking.details

import android.view.View

/**
 * No-op slide callback.
 */
internal object EmptySlideCallback : (View, Float) -> Unit {
    override fun invoke(view: View, slideOffset: Float) {}
}
