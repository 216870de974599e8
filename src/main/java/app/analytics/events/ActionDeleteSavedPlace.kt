/*
 * Event named action_delete_saved_place that holds one SavedPlaceType label value.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionDeleteSavedPlace(
    val savedPlaceLabel: SavedPlaceType,
) : NamedItem(name = "action_delete_saved_place")
