/*
 * Analytics event pairing a saved place's label type with its save mode.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionLabelSavedPlace(
    val savedPlaceLabel: SavedPlaceType,
    val actionType: SaveMode,
) : NamedItem("action_label_saved_place")
