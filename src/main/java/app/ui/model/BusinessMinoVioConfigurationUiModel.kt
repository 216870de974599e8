package app.ui.model

data class BusinessMinoVioConfigurationUiModel(
    val busTypes: List<Nothing>,
    val firstAvailableDate: DateTimeUiModel,
    val pickupCoordinates: LocationUiModel,
    val dropoffCoordinates: LocationUiModel,
    val roundTripEnabled: Boolean
) : UiModel {


}
