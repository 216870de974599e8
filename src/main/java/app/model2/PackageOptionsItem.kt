/*
 * Groups a package's options: the other options offered, the user's own option if any, and
 * nullable categories and banner data.
 */
package app.model2

data class PackageOptionsItem (
    val packageId: String,
    val packageCategories: List<String>?,
    val otherPackageOptions: List<app.model2.PackageOptionDetailsItem>,
    val userPackageOption: app.model2.UserPackageOption?,
    val bannerData: app.model2.PackageBannerDataItem?
) : SelectableItem
