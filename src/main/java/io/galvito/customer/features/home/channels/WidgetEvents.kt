/*
 * Registers a lifecycle observer on the host that passes widget events to a callback, keeping only
 * events of the requested type.
 */
package io.galvito.customer.features.home.channels

import app.session2.StateProvider

/**
 * Hands [onEvent] the events of type [T] that the host's widgets send ([app.session2.sendWidgetEvent]),
 * while the host is started.
 */
inline fun <reified T : Any> StateProvider.observeOnWidgetEvents(noinline onEvent: (T) -> Unit) {
    lifecycle.addObserver(WidgetsHostObserver().also { observer ->
        observer.host = this
        // reified T lets the is-check run at runtime, so events of any other type are dropped.
        observer.onEvent = { if (it is T) onEvent(it) }
    })
}
