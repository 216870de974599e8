/*
 * Bundles a package id with its other options, the user's own option and optional banner data.
 */
package app.ui.model

data class PackageOptionsUiModel(
    val packageId: String,
    val otherPackageOptions: List<PackageOptionDetailsUiModel>,
    val userPackageOption: UserPackageOptionUiModel?,
    val bannerData: PackageBannerDataUiModel?
) : UiModel
