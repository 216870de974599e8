/*
 * Top-up options in three nullable groups: cards, vouchers and other external payment services.
 */
package app.model2

data class WalletTopupMethodsItem(
    val cards: List<app.model2.CardItem>?,
    val vouchers: List<app.model2.ExternalPaymentServiceItem>?,
    val others: List<app.model2.ExternalPaymentServiceItem>?
) : SelectableItem
