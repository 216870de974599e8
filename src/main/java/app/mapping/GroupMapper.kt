/*
 * Converts a search result into its UI form. Each trip goes through the shared travelTripMapper in
 * its original order, the offset is copied unchanged, and the result date goes through
 * dateTimeMapper.
 */
package app.mapping

import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.seating.TravelSearchResultUiModel
import app.travel.model2.TravelSearchResultItem

class GroupMapper : Mapper<TravelSearchResultUiModel, TravelSearchResultItem> {
    fun toDomain(model: TravelSearchResultUiModel): TravelSearchResultItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: TravelSearchResultItem): TravelSearchResultUiModel {
        return TravelSearchResultUiModel(
            trips = model.trips.map { ServiceLocator.ApiMapper.travelTripMapper.toModel(it) },
            offset = model.offset,
            date = ServiceLocator.ApiMapper.dateTimeMapper.toModel(model.date)
        )
    }
}
