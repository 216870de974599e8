/*
 * Builds the travel explorer city UI model from its domain item, copying id, name and image and
 * converting price and city bounds through mappers taken from ServiceLocator. The reverse
 * direction is declared to return Nothing and always throws.
 */
package app.widgets.mapping

import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import travel.explorer.TravelExplorerCityUiModel
import widget.model.TravelExplorerCityItem

object TravelExplorerCityMapper
    : Mapper<TravelExplorerCityUiModel, TravelExplorerCityItem> {
    override fun toDomainModel(model: TravelExplorerCityUiModel): Nothing {
        throw UnsupportedOperationException()
    }

    fun toUiModel(model: TravelExplorerCityItem): TravelExplorerCityUiModel {
        return TravelExplorerCityUiModel(
            id = model.id,
            name = model.name,
            image = model.image,
            minTravelPrice = ServiceLocator.priceMapper().toModel(model.minTravelPrice),
            cityBounds = ServiceLocator.boundsMapper().toModel(model.cityBoundsRemote)
        )
    }
}
