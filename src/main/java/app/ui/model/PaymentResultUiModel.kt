/*
 * Sealed result hierarchy; PaymentResultEmpty is a stateless singleton variant.
 */
package app.ui.model

sealed class PaymentResultUiModel: UiModel {
    sealed class PaymentResultVariant: PaymentResultUiModel() {
        object PaymentResultEmpty: PaymentResultVariant()
    }
}
