package app.analytics.events2

import app.analytics.NamedItem

/**
 * Singleton screen event: a screen was opened.
 */
object ScreenOpenedEvent : NamedItem("screen_opened")
