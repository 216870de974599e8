package app.model2

/**
 * The trips recommended for a search, in the order the server returned them.
 */
data class RecommendedTripsItem(
	val recommendedTrips: List<Trip>
) : SelectableItem
