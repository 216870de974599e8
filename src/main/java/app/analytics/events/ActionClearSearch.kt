package app.analytics.events

import app.analytics.NamedItem

/** Analytics event for clearing the place search field. */
object ActionClearSearch : NamedItem("action_clear_search")
