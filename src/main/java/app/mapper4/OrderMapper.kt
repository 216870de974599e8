package app.mapper4

import app.model2.PackageOptionsItem
import app.ui.model.PackageOptionsUiModel

class OrderMapper : Mapper<PackageOptionsUiModel, PackageOptionsItem> {
  /**
   * A new PairMapper is created for each banner; a missing user option or banner stays null, while
   * otherPackageOptions keeps its order and length.
   */
  fun toModel(input: PackageOptionsItem) = PackageOptionsUiModel(
      packageId = input.packageId,
      otherPackageOptions = input.otherPackageOptions.map { ApiMapper.packageOptionDetailsMapper.toModel(it) },
      userPackageOption = input.userPackageOption?.let { ApiMapper.userPackageOptionMapper.toModel(it) },
      bannerData = input.bannerData?.let { PairMapper().toModel(it) },
  )

  fun toDomain(model: PackageOptionsUiModel): PackageOptionsItem {
    throw UnsupportedOperationException()
  }
}
