/*
 * Event named screen_private_bus with pickup and drop-off coordinates, any of which may be null.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenMinoVio(
    val pickupLatitude: Double?,
    val pickupLongitude: Double?,
    val dropOffLatitude: Double?,
    val dropOffLongitude: Double?
) : NamedItem("screen_private_bus")
