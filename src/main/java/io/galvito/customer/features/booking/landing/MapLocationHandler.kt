/*
 * Draws nearby station markers once the map is ready, centred on the payload's location after it
 * is converted to a map coordinate.
 */
package io.galvito.customer.features.booking.landing

import com.google.android.gms.maps.model.LatLng
import travel.labels.MapMappers
import app.booking.landing.BookingLandingViewState

internal class MapLocationHandler(private val activity: BookingLandingActivity) : (BookingLandingViewState.GetNearbyStationsPayload) -> Unit {
    override fun invoke(payload: BookingLandingViewState.GetNearbyStationsPayload) {
        val nearbyStations = payload.nearbyStations
        // The cast throws ClassCastException if the mapper returns anything other than a LatLng.
        val center: LatLng = MapMappers.latLngMapper.map(payload.centerLocation) as LatLng
        activity.mapFragment.whenMapReady { activity.drawMarkersForMap(it, nearbyStations, center) }
    }
}
