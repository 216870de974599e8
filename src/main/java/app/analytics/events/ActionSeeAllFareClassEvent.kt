/*
 * Event action_see_all_fareclass that carries a fare class's id and its name.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionSeeAllFareClassEvent(
    val fareClassId: String,
    val fareClassName: String,
) : NamedItem("action_see_all_fareclass")
