/*
 * Event whose name is action_private_bus_choose, holding a single bus id string.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionMinoVioChoose(
    val busId: String,
) : NamedItem("action_private_bus_choose")
