/*
 * Data-class record bundling bus types, a first available date, pickup and dropoff coordinates,
 * and a round-trip flag.
 */
package app.model2

data class BusinessMinoVioConfigurationItem(
    val busTypes: List<BusTypeItem>,
    val firstAvailableDate: app.model2.DateTimeItem,
    val pickupCoordinates: app.model2.Coordinates,
    val dropoffCoordinates: app.model2.Coordinates,
    val roundTripEnabled: Boolean
) : app.model2.SelectableItem
