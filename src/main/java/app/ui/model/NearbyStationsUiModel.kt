/*
 * Groups the search radii offered near a place, each with its travel mode and duration text,
 * together with the nearby stations given as locations.
 */
package app.ui.model

data class NearbyStationsUiModel(val radiuses: List<AvailableRadiusUiModel>, val stations: List<StationUiModel>) : UiModel {

    data class AvailableRadiusUiModel(val radius: Int, val commute: CommuteDataUiModel) : UiModel {

        data class CommuteDataUiModel(val mode: TravelMode, val duration: String) : UiModel
    }

    data class StationUiModel(val location: LocationUiModel) : UiModel
}
