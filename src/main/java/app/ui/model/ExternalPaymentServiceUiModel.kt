/*
 * Holds a payment service's type, display name and optional minimum amount.
 */
package app.ui.model

data class ExternalPaymentServiceUiModel(
    val type: PaymentMethodType3,
    val name: String,
    val minAmount: Int?
) : UiModel
