/*
 * An internal payment method with its type, name, optional cards and a mutable selected card.
 */
package app.ui.model

data class PackagesInternalPaymentMethodUiModel(
    val type: PaymentMethodType,
    val name: String,
    val cards: List<PaymentCard>?,
) : UiModel, PackagesPaymentMethodUiModel {
    // Kept out of equals/hashCode/toString
    var selectedCard: PaymentCard? = null
}
