/*
 * Immutable value pairing an external payment provider with a name.
 */
package app.model2

data class PackageExternalPaymentServiceItem(
    val typeExternal: PaymentProvider,
    val name: String
) : SelectableItem
