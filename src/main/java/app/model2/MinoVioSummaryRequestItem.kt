/*
 * Bundles pickup and dropoff coordinates, bus type and start dates; the inbound start date may be
 * null.
 */
package app.model2

data class MinoVioSummaryRequestItem(
    val pickupLocation: Coordinates,
    val dropoffLocation: Coordinates,
    val selectedBusType: BusTypeItem,
    val outBoundStartDate: DateTimeItem,
    val inboundStartDate: DateTimeItem?
) : SelectableItem
