package app.model2

/**
 * The walking segments are null when there is no leg before pickup or after dropoff.
 */
data class RouteItem(
    val route: List<Coordinates>,
    val originToPickup: Route?,
    val dropoffToDestination: Route?,
    val bounds: Bounds
) : SelectableItem {

    /** A walking leg: its own polyline and the bounds that frame it. */
    data class Route(val route: List<Coordinates>, val bounds: Bounds)
}
