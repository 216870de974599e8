package app.analytics.events2

import app.analytics.NamedItem

/**
 * Singleton event naming the platform the app runs on.
 */
object PlatformEvent : NamedItem("platform")
