package app.ui.model

/**
 * A plain list of trips as shown on screen.
 */
data class TripListUiModel(
    val trips: List<Trip>
) : UiModel
