/*
 * Pairs a line id with its pickup and dropoff districts, each a selectable name.
 */
package app.model2

data class LineItem(
    val lineId: String,
    val pickupDistrict: DistrictItem,
    val dropoffDistrict: DistrictItem
) : SelectableItem {

    data class DistrictItem(
        val name: String
    ) : SelectableItem
}
