/*
 * Data class named action_confirm_location_on_map that holds a StationType and a latitude and
 * longitude, either of which may be null.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionConfirmLocationOnMap(
    private val locationType:StationType,
    private val locationLat:Double?,
    private val locationLng:Double?,

):NamedItem(name = "action_confirm_location_on_map")
