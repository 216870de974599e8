/*
 * Forwards each help and ticket analytics call to one EventDispatcher method. Ticket taps and
 * ticket loads have their own dispatcher methods. Every other help event, including the two
 * argument-free object events, goes through onHelpEvent.
 */
package io.galvito.analytics

import app.dispatch.EventDispatcher
import io.galvito.customer.common.analytics.events.ChatWithUsClickedEvent
import io.galvito.customer.common.analytics.events.HelpFormViewedEvent
import io.galvito.customer.common.analytics.events.HelpItemClickEvent
import io.galvito.customer.common.analytics.events.HelpItemClickedEvent
import io.galvito.customer.common.analytics.events.HelpListViewedEvent
import io.galvito.customer.common.analytics.events.HelpRequestSubmittedEvent
import io.galvito.customer.common.analytics.events.ScreenHelpMainEvent
import io.galvito.customer.common.analytics.events.TicketClickedEvent
import io.galvito.customer.common.analytics.events.TicketsClickedEvent

/**
 * The help and in-app chat screens' analytics calls, dispatched to the analytics listeners through
 * [EventDispatcher].
 */
object AnalyticsTracker {

    fun trackTicketClicked(event: TicketClickedEvent) = EventDispatcher.onTicketClicked(event)

    fun trackTicketsLoaded() = EventDispatcher.onTicketsLoaded()

    fun trackScreenHelpMain(event: ScreenHelpMainEvent) = EventDispatcher.onHelpEvent(event)

    /**
     * This sends HelpItemClickEvent, which carries a ClickSource; trackHelpItemClicked below sends
     * HelpItemClickedEvent, which carries a HelpScreen level.
     */
    fun trackHelpItemClick(event: HelpItemClickEvent) = EventDispatcher.onHelpEvent(event)

    /**
     * ChatWithUsClickedEvent and TicketsClickedEvent are objects, so each call passes the same
     * instance.
     */
    fun trackChatWithUsClicked() = EventDispatcher.onHelpEvent(ChatWithUsClickedEvent)

    fun trackTicketsClicked() = EventDispatcher.onHelpEvent(TicketsClickedEvent)

    fun trackHelpItemClicked(event: HelpItemClickedEvent) = EventDispatcher.onHelpEvent(event)

    fun trackHelpListViewed(event: HelpListViewedEvent) = EventDispatcher.onHelpEvent(event)

    fun trackHelpFormViewed(event: HelpFormViewedEvent) = EventDispatcher.onHelpEvent(event)

    fun trackHelpRequestSubmitted(event: HelpRequestSubmittedEvent) = EventDispatcher.onHelpEvent(event)
}
