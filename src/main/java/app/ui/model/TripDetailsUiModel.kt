package app.ui.model

/**
 * The route of one trip for its details: the stops, the optional legs to the pickup and from the
 * dropoff, and the bounds that frame them on the map.
 */
data class TripDetailsUiModel(
    val route: List<LocationUiModel>,
    val outboundRoute: RouteUiModel?,
    val returnRoute: RouteUiModel?,
    val bounds: BoundsUiModel
) : UiModel
