/*
 * Builds the domain package options from the remote response. The reverse direction, and
 * mapFromItem through it, throws UnsupportedOperationException.
 */
package app.mapper3

import app.model2.PackageOptionsItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.PackageOptionsResponse

class PackageOptionsMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: PackageOptionsItem): PackageOptionsResponse = throw UnsupportedOperationException()

    fun toDomain(model: PackageOptionsResponse): PackageOptionsItem {
        // One details mapper is created before the list mapping and reused for every element of
        // otherPackageOptions. An empty remote list gives an empty domain list.
        val packageOptionDetailsMapper = PackageOptionDetailsMapper()

        // The user's package option and the banner data are optional, so a null remote value
        // yields null without calling their mappers. The package id and categories are passed
        // through unchanged.
        return PackageOptionsItem(
            packageId = model.packageId,
            packageCategories = model.packageCategories,
            otherPackageOptions = model.otherPackageOptions.map {
                packageOptionDetailsMapper.toDomain(
                    it
                )
            },
            userPackageOption = model.userPackageOption?.let {
                UserPackageOptionMapper().toDomain(it)
            },
            bannerData = model.bannerData?.let { PackageBannerDataMapper().toDomain(it) }
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as PackageOptionsItem)
}
