/*
 * Analytics event reported as action_select_travel_suggestion, holding the selected suggestion's
 * row number and city id.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionSelectTravelSuggestion(
    val suggestionRow: Int,
    val cityId: String
) :
    NamedItem("action_select_travel_suggestion")
