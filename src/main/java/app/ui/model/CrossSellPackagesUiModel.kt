/*
 * Holds a package id, optional untyped categories and alternative package options for display.
 */
package app.ui.model

data class CrossSellPackagesUiModel(
    val packageId: String,
    val packageCategories: List<*>?,
    val otherPackageOptions: List<PackageOptionDetailsUiModel>
) : UiModel
