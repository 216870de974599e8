package app.analytics.events

import app.analytics.NamedItem

/**
 * Singleton status event: the modify option was shown to the user.
 */
object SeenModifyStatus : NamedItem("status_seen_modify")
