/*
 * Carries the outbound ETA, an optional inbound ETA, a price, a user-payment flag and an optional
 * corporate name.
 */
package app.ui.model

data class BusinessMinoVioSummaryUiModel(
    val outboundTripETA: DateTimeUiModel,
    val inboundTripETA: DateTimeUiModel?,
    val price: PriceUiModel,
    val userPaymentEnabled: Boolean,
    val corporateName: String?
) : UiModel
