/*
 * Groups the bus types, first available date, pickup and dropoff points and a round-trip flag for
 * one configuration.
 */
package app.ui.model

data class BusinessMinoVioConfigurationUiModel(
    val busTypes: List<BusTypeUiModel>,
    val firstAvailableDate: DateTimeUiModel,
    val pickupCoordinates: LocationUiModel,
    val dropoffCoordinates: LocationUiModel,
    val roundTripEnabled: Boolean
) : UiModel {


}
