/*
 * Names one station on a line and tags it with a stop type.
 */
package app.model2

data class LineStationItem(
    val id: String,
    val name: String,
    val type: TripStopType
) : SelectableItem
