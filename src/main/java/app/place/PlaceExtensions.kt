/*
 * Builds a copy of a selected place with its coordinates replaced from a LocationUiModel.
 */
package app.place

fun app.place.SelectedPlaceUiModel.withLocation(location: app.ui.model.LocationUiModel): SelectedPlaceUiModel {
    // Always returns a plain SelectedPlaceUiModel, even when the receiver is a subclass.
    return app.place.SelectedPlaceUiModel(
            placeId = this.id,
            title = this.title,
            description = this.description,
            latitude = location.lat,
            longitude = location.lng,
            travelMode = this.travelMode,
            type = this.type
    )
}
