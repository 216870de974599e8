/*
 * Models live ride updates, each carrying a ride id: a bus location, a broken promise notice, or
 * an ETA with captain position and station timings. Because the class is sealed, a when over it
 * can cover all three cases without an else branch.
 */
package app.model2

sealed class RideUpdateItem : SelectableItem {
    data class BusUpdateItem(
        val rideId: String,
        val busLocation: BusLocationItem
    ) : RideUpdateItem() {

        data class BusLocationItem(
            val lat: Double,
            val lng: Double,
            val bearing: Double,
            val updatedAt: Long
        ) : SelectableItem
    }

    data class BrokenPromiseUpdateItem(
        val rideId: String
    ) : RideUpdateItem()

    data class ETAUpdateItem(
        val rideId: String,
        val updatedAt: String,
        val captainLocation: Coordinates,
        val upcomingStations: List<StationDataItem>,
        val nextStation: StationDataItem
    ) : RideUpdateItem() {

        data class StationDataItem(
            val name: String,
            val id: String,
            val location: Coordinates,
            val duration: Long,
            var arrivalDate: DateTimeItem,
            val scheduleStatus: TripPunctuality,
            val arrivalLatency: Long,
        ) : SelectableItem
    }
}
