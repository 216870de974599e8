/*
 * Groups the optional lists of internal and external payment methods for packages.
 */
package app.ui.model

data class PackagesPaymentMethodsUiModel(
    val internalPaymentMethod: List<PackagesInternalPaymentMethodUiModel>?,
    val externalPaymentServices: List<PackagesExternalPaymentServiceUiModel>?
) : UiModel
