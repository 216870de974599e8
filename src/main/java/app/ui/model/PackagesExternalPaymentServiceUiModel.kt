/*
 * An external payment service option, its name and whether it is selected.
 */
package app.ui.model

data class PackagesExternalPaymentServiceUiModel(
    val typeExternal: ExternalPaymentOption,
    val name: String,
    val isSelected: Boolean,
) : UiModel, PackagesPaymentMethodUiModel
