/*
 * Wraps a callback so that each run of it is followed by dispatching an action signal.
 */
package io.galvito.customer.features.booking.search

import app.dispatch.EventDispatcher

internal class TrackingCallback(private val block: () -> Unit) : () -> Unit {
    override fun invoke() {
        block()
        EventDispatcher.dispatchActionSignal()
    }
}
