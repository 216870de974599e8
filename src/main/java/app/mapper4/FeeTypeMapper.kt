/*
 * Maps the domain fee option type to the UI enum constant of the same name; converting back throws
 * UnsupportedOperationException.
 */
package app.mapper4

import app.model2.PackageOptionDetailsItem
import app.ui.model.PackageOptionDetailsUiModel

class FeeTypeMapper : Mapper<PackageOptionDetailsUiModel.OptionType, PackageOptionDetailsItem.OptionType> {
  /**
   * The when has no else branch, so adding a domain constant stops compilation until it is mapped
   * here.
   */
  fun toModel(input: PackageOptionDetailsItem.OptionType): PackageOptionDetailsUiModel.OptionType = when (input) {
    PackageOptionDetailsItem.OptionType.FLAT_FEE -> PackageOptionDetailsUiModel.OptionType.FLAT_FEE
    PackageOptionDetailsItem.OptionType.PERCENTAGE -> PackageOptionDetailsUiModel.OptionType.PERCENTAGE
  }

  fun toDomain(model: PackageOptionDetailsUiModel.OptionType): PackageOptionDetailsItem.OptionType {
    throw UnsupportedOperationException()
  }
}
