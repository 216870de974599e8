/*
 * Analytics event named action_edit_saved_place, carrying the edited place's SavedPlaceType label.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionEditSavedPlace(
    val savedPlaceLabel: SavedPlaceType
) : NamedItem("action_edit_saved_place")
