package io.galvito.analytics

import app.dispatch.EventDispatcher
import io.galvito.customer.common.analytics.events.TicketClickedEvent

/**
 * The in-app chat screens' analytics calls, dispatched to the analytics listeners through
 * [EventDispatcher].
 */
object AnalyticsTracker {

    fun trackTicketClicked(event: TicketClickedEvent) = EventDispatcher.onTicketClicked(event)

    fun trackTicketsLoaded() = EventDispatcher.onTicketsLoaded()
}
