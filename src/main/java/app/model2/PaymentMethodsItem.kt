package app.model2

/**
 * The payment methods a package can be bought with: the app's own methods and the external
 * payment services; either list may be absent.
 */
data class PaymentMethodsItem(
    val internalPaymentMethods: List<PackageInternalPaymentMethodItem>?,
    val externalPaymentServices: List<PackageExternalPaymentServiceItem>?
) : SelectableItem
