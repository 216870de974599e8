package app.mapping

import app.mapper4.Mapper
import app.seating.TripAmenityUiModel
import app.travel.model2.TripAmenityItem

/**
 * Two-way mapper copying icon and name unchanged.
 */
class TagMapper : Mapper<TripAmenityUiModel, TripAmenityItem> {
    fun toDomain(model: TripAmenityUiModel): TripAmenityItem {
        return TripAmenityItem(
            icon = model.icon,
            name = model.name,
        )
    }

    fun toModel(model: TripAmenityItem): TripAmenityUiModel {
        return TripAmenityUiModel(
            icon = model.icon,
            name = model.name
        )
    }
}
