/*
 * Analytics event reported as action_add_city; it carries only the id of the city that was added.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionAddCity(
    val cityId: String
) : NamedItem("action_add_city")
