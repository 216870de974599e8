/*
 * Builds a destination UI model from a DestinationDataItem by converting date-time, station and
 * city, each through its own mapper.
 */
package app.mapper

import app.booking.items.DestinationDataItem
import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.travel.model.DestinationDataUiModel
import app.ui.model.UiModel

class ServiceModelMapper : Mapper<UiModel, Any> {
    fun toDomain(model: DestinationDataUiModel): DestinationDataItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: DestinationDataItem): DestinationDataUiModel {
        // City goes through ServiceLocator's pairModelMapper property, while the date-time and
        // station mappers are obtained by calling its methods.
        return DestinationDataUiModel(
            dateTime = ServiceLocator.dateTimeMapper().toModel(model.dateTime),
            station = ServiceLocator.stationMapper().toModel(model.station),
            city = ServiceLocator.pairModelMapper.toModel(model.city)
        )
    }

    /**
     * Any non-DestinationDataUiModel input throws ClassCastException at the cast.
     */
    override fun map(model: UiModel): DestinationDataItem {
        return toDomain(model as DestinationDataUiModel)
    }
}
