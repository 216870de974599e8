/*
 * Builds the nearby stations UI model from the domain item in two passes. Each available radius
 * keeps its radius value and has its commute converted, and each station is reduced to its
 * location, which the location mapper converts.
 */
package app.mapper4

import app.model2.NearbyStationsItem
import app.ui.model.NearbyStationsUiModel
import app.ui.model.UiModel

class PairListMapper : Mapper<UiModel, Any> {
    override fun convert(model: UiModel): Any = toDomain(model as NearbyStationsUiModel)

    fun toDomain(model: NearbyStationsUiModel): NearbyStationsItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: NearbyStationsItem): NearbyStationsUiModel {
        // Both lists keep their order and size, so an empty radius or station list gives an empty
        // one.
        val radiuses = model.radiuses.map(
            { oneRadius ->
                NearbyStationsUiModel.AvailableRadiusUiModel(
                    radius = oneRadius.radius,
                    commute = ServiceLocator.commuteMapper().toDomain(oneRadius.commute)
                )
            }
        )
        // Only the location of each station reaches the UI model.
        val stations = model.stations.map { station ->
            NearbyStationsUiModel.StationUiModel(
                location = ServiceLocator.locationMapper().toModel(station.location)
            )
        }
        return NearbyStationsUiModel(
            radiuses = radiuses,
            stations = stations
        )
    }
}
