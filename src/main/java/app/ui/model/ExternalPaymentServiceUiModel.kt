package app.ui.model

/**
 * A null minAmount carries no lower bound for this payment type.
 */
data class ExternalPaymentServiceUiModel(
    val type: PaymentMethodType,
    val name: String,
    val minAmount: Int?
) : UiModel
