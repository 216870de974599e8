/*
 * Converts a place picked in the UI into the domain SelectedPlace, renaming id to placeId,
 * building coordinates and mapping the place type to the constant of the same name.
 */
package app.mapper4

import app.model2.Coordinates
import app.model2.SelectedPlace
import app.place.SelectedPlaceUiModel

class SearchLocationMapper : Mapper<SelectedPlaceUiModel, SelectedPlace> {
  /**
   * Coordinates are built only when both latitude and longitude are non-null; a place with only
   * one of them gets a null location.
   */
  fun toDomain(model: SelectedPlaceUiModel) = SelectedPlace(
      placeId = model.id,
      description = model.description,
      title = model.title,
      location = if (model.latitude != null && model.longitude != null) Coordinates(
          lat = model.latitude!!,
          lng = model.longitude!!,
      )
      else null,
      type = when (model.type) {
        // Exhaustive when without else: a new UI place type must be mapped here before the code
        // compiles.
        SelectedPlaceUiModel.PlaceType.LOCATION -> SelectedPlace.PlaceType.LOCATION
        SelectedPlaceUiModel.PlaceType.STATION -> SelectedPlace.PlaceType.STATION
        SelectedPlaceUiModel.PlaceType.DISTRICT -> SelectedPlace.PlaceType.DISTRICT
        SelectedPlaceUiModel.PlaceType.CITY -> SelectedPlace.PlaceType.CITY
        SelectedPlaceUiModel.PlaceType.COORDINATES -> SelectedPlace.PlaceType.COORDINATES
        SelectedPlaceUiModel.PlaceType.EVENT -> SelectedPlace.PlaceType.EVENT
      },
  )
}
