/*
 * Copies a selected country's id, name and region code between domain and UI types in both
 * directions, so a round trip returns equal field values.
 */
package app.mapper4

import app.countries.SelectedCountryInfo
import app.ui.model.SelectedCountryInfoUiModel

class GeoPointMapper : Mapper<SelectedCountryInfoUiModel, SelectedCountryInfo> {
  fun toModel(input: SelectedCountryInfo) = SelectedCountryInfoUiModel(
      id = input.id,
      name = input.name,
      regionCode = input.regionCode,
  )

  fun toDomain(model: SelectedCountryInfoUiModel) = SelectedCountryInfo(
      id = model.id,
      name = model.name,
      regionCode = model.regionCode,
  )
}
