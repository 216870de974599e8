/*
 * Converts a trips search response into its UI form. The item's sessionId is copied into
 * searchSessionId unchanged, and the nested result is passed to the shared groupMapper.
 */
package app.mapping

import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.seating.TravelSearchTripsResponseUiModel
import app.travel.model2.TravelSearchTripsResponseItem

class LinkMapper : Mapper<TravelSearchTripsResponseUiModel, TravelSearchTripsResponseItem> {
    fun toDomain(model: TravelSearchTripsResponseUiModel): TravelSearchTripsResponseItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: TravelSearchTripsResponseItem): TravelSearchTripsResponseUiModel {
        // The session id is renamed here. Code reading the UI model must use searchSessionId.
        return TravelSearchTripsResponseUiModel(
            searchSessionId = model.sessionId,
            result = ServiceLocator.ApiMapper.groupMapper.toModel(model.result)
        )
    }
}
