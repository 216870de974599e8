/*
 * Builds the cross-sell packages UI model from a PackageOptionsItem. packageId and
 * packageCategories are copied as is. Each entry of otherPackageOptions goes through the package
 * option details mapper from ServiceLocator.ApiMapper, keeping list order and length.
 */
package app.mapper4

import app.model2.PackageOptionsItem
import app.ui.model.CrossSellPackagesUiModel

class OrderMapper3 : Mapper<PackageOptionsItem, CrossSellPackagesUiModel> {

    fun convert(model: CrossSellPackagesUiModel): PackageOptionsItem = toData(model)

    fun toData(model: CrossSellPackagesUiModel): PackageOptionsItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: PackageOptionsItem): CrossSellPackagesUiModel =
        with(model) {
            CrossSellPackagesUiModel(
                packageId = packageId,
                packageCategories = packageCategories,
                otherPackageOptions = otherPackageOptions.map {
                    ServiceLocator.ApiMapper.packageOptionDetailsMapper.toModel(it)
                },
            )
        }
}
