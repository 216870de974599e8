/*
 * Configuration value holding bus types, the first available date, and pickup and dropoff
 * coordinates.
 */
package app.model2

data class MinoVioConfigurationItem(
    val busTypes: List<BusTypeItem>,
    val firstAvailableDate: DateTimeItem,
    val pickupCoordinates: Coordinates,
    val dropoffCoordinates: Coordinates,
): SelectableItem
