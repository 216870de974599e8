/*
 * Explore selection event with a category, an index and its entry point, named
 * action_explore_select.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionExploreSelect(
    val category: TripCategory2,
    val index: Int,
    val source: ExploreEntryPoint
) : NamedItem("action_explore_select")
