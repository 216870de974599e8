/*
 * Pairs a payment method type with a name and a nullable list of cards.
 */
package app.model2

data class PackageInternalPaymentMethodItem(
    val typeExternal: app.model2.PaymentMethod,
    val name: String,
    val cards: List<app.model2.CardItem>?) : SelectableItem
