package app.model2

/**
 * Outbound ETA and price are required, but inboundTripETA may be null.
 */
data class MinoVioSummaryItem(
    val outboundTripETA: DateTimeItem,
    val inboundTripETA: DateTimeItem?,
    val price: PriceItem,
) : SelectableItem
