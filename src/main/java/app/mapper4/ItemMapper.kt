/*
 * Maps a fare class between UI and domain forms in both directions. Id, name and isDefault copy
 * straight across, while the price and each amenity go through the price and amenity mappers from
 * ServiceLocator, so the two methods mirror each other.
 */
package app.mapper4

import app.model2.TripFareClassItem
import app.ui.model.TripFareClassUiModel
import app.ui.model.UiModel

class ItemMapper : Mapper<UiModel, Any> {
    /**
     * convert accepts only a TripFareClassUiModel; any other UiModel fails the cast with a
     * ClassCastException.
     */
    override fun convert(model: UiModel): Any = toDomain(model as TripFareClassUiModel)

    fun toDomain(model: TripFareClassUiModel): TripFareClassItem {
        return TripFareClassItem(
            id = model.id,
            name = model.name,
            price = ServiceLocator.priceMapper().toDto(model.price),
            amenities = model.amenities.map { tripAmenity ->
                ServiceLocator.tripAmenityMapper().toDomain(tripAmenity)
            },
            isDefault = model.isDefault
        )
    }

    fun toModel(model: TripFareClassItem): TripFareClassUiModel {
        return TripFareClassUiModel(
            id = model.id,
            name = model.name,
            price = ServiceLocator.priceMapper().toModel(model.price),
            amenities = model.amenities.map { tripAmenity ->
                ServiceLocator.tripAmenityMapper().toModel(tripAmenity)
            },
            isDefault = model.isDefault
        )
    }
}
