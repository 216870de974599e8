/*
 * Converts a remote recommended-trips response into the domain item by mapping each trip, in
 * order, through the trip mapper. An empty list yields an empty list, and reverse mapping always
 * throws.
 */
package app.mapper3

import app.model2.RecommendedTripsItem
import io.galvito.remote.api.models.responses.RecommendedTripsResponse

internal class RecommendedTripsMapper : ItemMapper<RecommendedTripsItem, RecommendedTripsResponse> {
    fun toDomain(model: RecommendedTripsResponse): RecommendedTripsItem {
        return RecommendedTripsItem(
            recommendedTrips = model.recommendedTrips.map {
                MapperLocator.getTripMapper().toDomain(it)
            }
        )
    }

    override fun mapFromItem(model: RecommendedTripsItem): RecommendedTripsResponse {
        throw UnsupportedOperationException()
    }
}
