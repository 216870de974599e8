/*
 * Copies banner parameter and type between domain and UI types in both directions without changing
 * either value.
 */
package app.mapper4

import app.model2.PackageBannerDataItem
import app.ui.model.PackageBannerDataUiModel

class PairMapper : Mapper<PackageBannerDataUiModel, PackageBannerDataItem> {
  fun toModel(input: PackageBannerDataItem) = PackageBannerDataUiModel(
      parameter = input.parameter,
      type = input.type,
  )

  fun toDomain(model: PackageBannerDataUiModel): PackageBannerDataItem = PackageBannerDataItem(
      parameter = model.parameter,
      type = model.type,
  )
}
