package app.analytics.events2

import app.analytics.NamedItem

/**
 * Singleton action event for an action the app does not recognise.
 */
object ActionUnknownEvent : NamedItem("action_unknown")
