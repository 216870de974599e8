/*
 * Converts a selected saved place from its UI model into the API item; convert casts a UiModel to
 * SelectedSavedPlaceUiModel and returns that item.
 */
package app.mapper4

import app.model2.SelectedSavedPlaceItem
import app.place.SelectedSavedPlaceUiModel
import app.ui.model.UiModel

class TripMapper : Mapper<UiModel, Any> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as SelectedSavedPlaceUiModel)
    }

    fun toRemote(model: SelectedSavedPlaceUiModel): SelectedSavedPlaceItem {
        // type uses the location kind mapper and coordinates the location mapper; the optional
        // current location is mapped only when present.
        return SelectedSavedPlaceItem(
            type = ApiMapper.locationKindDtoMapper.toDto(model.type),
            coordinates = ApiMapper.locationMapper().toDomain(model.coordinates),
            name = model.name,
            description = model.description,
            userCurrentLocation =
                model.userCurrentLocation?.let {
                    ApiMapper.locationMapper().toDomain(it)
                },
            id = model.id
        )
    }
}
