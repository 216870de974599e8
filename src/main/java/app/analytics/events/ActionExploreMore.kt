/*
 * Explore-more action event carrying the chosen TripCategory2, named action_explore_more.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionExploreMore(
    val category: TripCategory2
) : NamedItem("action_explore_more")
