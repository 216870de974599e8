package app.analytics.events2

import app.analytics.NamedItem

/**
 * A session-level event logged under the name its sender gives it.
 */
open class SessionEvent(name: String) : NamedItem(name)
