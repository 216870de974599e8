package app.model2

/**
 * The walking segments are null when there is no leg before pickup or after dropoff.
 */
data class RouteItem(
    val route: List<CoordinatesItem>,
    val originToPickup: RouteSegmentItem?,
    val dropoffToDestination: RouteSegmentItem?,
    val bounds: BoundsItem
) : SelectableItem
