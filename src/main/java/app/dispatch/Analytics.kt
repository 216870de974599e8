/*
 * Forwards the given event unchanged to EventDispatcher.onHelpEvent and returns whatever that call
 * returns.
 */
package app.dispatch

import app.analytics.NamedItem

/**
 * Sends an analytics event that has no method of its own on [EventDispatcher] (the booking
 * confirmation screen's event): it reaches the registered trackers through the dispatcher's
 * generic event path, after the default handler has seen it.
 */
object Analytics {

    fun track(event: NamedItem) = EventDispatcher.onHelpEvent(event)
}
