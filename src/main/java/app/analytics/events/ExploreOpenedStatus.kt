package app.analytics.events

import app.analytics.NamedItem

/**
 * Singleton status event: the explore section was opened.
 */
object ExploreOpenedStatus : NamedItem("status_explore_opened")
