/*
 * Event screen_confirm_location_on_map that carries one StationType location type value.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenConfirmLocationOnMap(
    val locationType: StationType
) : NamedItem("screen_confirm_location_on_map")
