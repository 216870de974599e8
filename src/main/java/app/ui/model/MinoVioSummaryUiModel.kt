/*
 * Summary result: outbound ETA, optional inbound ETA and price.
 */
package app.ui.model

data class MinoVioSummaryUiModel(
    val outboundTripETA: DateTimeUiModel,
    val inboundTripETA: DateTimeUiModel?,
    val price: PriceUiModel
) : UiModel
