package app.mapping

import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.seating.TravelStationUiModel
import app.travel.model2.TravelStationItem

class NoteMapper : Mapper<TravelStationUiModel, TravelStationItem> {
    fun toDomain(model: TravelStationUiModel): TravelStationItem {
        // This is the inverse of toModel below. Each nested mapper is called in its opposite
        // direction.
        return TravelStationItem(
            id = model.id,
            name = model.name,
            location = ServiceLocator.ApiMapper.locationMapper.toDomain(model.location),
            travelData = ServiceLocator.ApiMapper.travelDataMapper.toDto(model.travelDataUiModel),
        )
    }

    fun toModel(model: TravelStationItem): TravelStationUiModel {
        return TravelStationUiModel(
            id = model.id,
            name = model.name,
            location = ServiceLocator.ApiMapper.locationMapper.toModel(model.location),
            travelDataUiModel = ServiceLocator.ApiMapper.travelDataMapper.toModel(model.travelData)
        )
    }
}
