/*
 * Handles a map marker click by showing that marker's info window and always returning true.
 */
package io.galvito.customer.features.booking.confirm

import app.map.marker.MapMarker

internal class MarkerInfoWindowClick() : (MapMarker) -> Boolean {
    companion object {
        private fun showMarkerInfo(marker: MapMarker): Boolean {
            marker.showInfoWindow()
            return true
        }
    }

    override fun invoke(marker: MapMarker) = showMarkerInfo(marker)
}
