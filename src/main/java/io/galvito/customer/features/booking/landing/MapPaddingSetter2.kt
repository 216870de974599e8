/*
 * Applies only a bottom padding to a map controller and sets the other three sides to zero.
 */
package io.galvito.customer.features.booking.landing

import app.map.MapController

internal class MapPaddingSetter2(private val bottomPadding: Int) : (MapController) -> Unit {
    override fun invoke(mapInstance: MapController) {
        mapInstance.setPadding(0, 0, 0, bottomPadding)
    }
}
