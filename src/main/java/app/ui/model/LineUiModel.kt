/*
 * Pairs a line id with its pickup and dropoff district names.
 */
package app.ui.model

data class LineUiModel(
    val id: String,
    val pickupDistrict: DistrictUiModel,
    val dropoffDistrict: DistrictUiModel
) : UiModel {

    data class DistrictUiModel(val name: String) : UiModel
}
