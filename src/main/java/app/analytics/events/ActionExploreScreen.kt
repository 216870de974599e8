/*
 * Explore screen view event, named screen_explore, recording which ExploreEntryPoint it came from.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionExploreScreen(
    val source: ExploreEntryPoint
) : NamedItem("screen_explore")
