/*
 * Nests immutable value types for stations near a point and the selectable search radiuses, each
 * radius paired with one commute estimate.
 */
package app.model2

data class NearbyStationsItem(
    val radiuses: List<AvailableRadiusItem>,
    val stations: List<StationItem>
) : SelectableItem {
    data class StationItem(
        val location: Coordinates
    ) : SelectableItem

    /**
     * Duration is kept as text, so it is never parsed or compared here.
     */
    data class AvailableRadiusItem(
        val radius: Int,
        val commute: CommuteDataItem
    ) : SelectableItem {
        data class CommuteDataItem(
            val mode: TravelMode,
            val duration: String
        ) : SelectableItem
    }
}
