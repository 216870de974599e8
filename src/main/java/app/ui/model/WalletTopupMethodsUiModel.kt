/*
 * Lists wallet top-up choices in three nullable groups, and each matching getter returns its group
 * unchanged.
 */
package app.ui.model

data class WalletTopupMethodsUiModel(
    val cards: List<PaymentCard>?,
    val services: List<ExternalPaymentServiceUiModel>?,
    val others: List<ExternalPaymentServiceUiModel>?,
):UiModel {
    fun getCardMethods() = cards

    fun getServiceMethods() = services

    fun getOtherMethods() = others
}
