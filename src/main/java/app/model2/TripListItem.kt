package app.model2

/**
 * A plain list of domain trips.
 */
data class TripListItem(
    val trips: List<Trip>
)
