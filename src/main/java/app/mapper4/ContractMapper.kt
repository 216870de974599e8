package app.mapper4

import app.model2.CityConfigurationsItem
import app.ui.model.CityConfigurationsUiModel

class ContractMapper : Mapper<CityConfigurationsUiModel, CityConfigurationsItem> {
  /**
   * Payment options are converted one by one, so the UI list keeps the domain order and length;
   * trip category configs go through that mapper's toApi.
   */
  fun toModel(input: CityConfigurationsItem) = CityConfigurationsUiModel(
      id = input.id,
      features = ApiMapper.featuresMapper.toModel(input.features),
      supportedPaymentOptions = input.supportedPaymentOptions.map { ApiMapper.paymentMethodMapper6.toModel(it) },
      bounds = ApiMapper.boundsMapper.toModel(input.bounds),
      tripCategoriesConfigs = ApiMapper.tripCategoriesConfigsMapper.toApi(input.tripCategoriesConfigs),
      selectedCountryInfo = ApiMapper.selectedCountryInfoMapper.toModel(input.selectedCountryInfoItem),
      miroNoConfig = ApiMapper.miroNoConfigMapper.toModel(input.miroNoConfigItem),
  )

  fun toDomain(model: CityConfigurationsUiModel): CityConfigurationsItem {
    throw UnsupportedOperationException()
  }
}
