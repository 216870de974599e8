/*
 * Groups the bus type options, a first available date and the pickup and dropoff coordinates into
 * one UI model with a labelled toString.
 */
package app.ui.model

data class MinoVioConfiguration(
    val busTypes: List<BusTypeUiModel>,
    val firstAvailableDate: DateTimeUiModel,
    val pickupCoordinates: LocationUiModel,
    val dropoffCoordinates: LocationUiModel
): UiModel {
    override fun toString(): String {
        return "MinoVioConfigurationUiModel(busTypes=$busTypes, firstAvailableDate=$firstAvailableDate, pickupCoordinates=$pickupCoordinates, dropoffCoordinates=$dropoffCoordinates)"
    }
}
