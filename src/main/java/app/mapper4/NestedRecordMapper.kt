/*
 * Turns the captain donation feature properties into their UI model: the domain value flag becomes
 * enabled and the options go to the shared donation options mapper. Converting back throws.
 */
package app.mapper4

import app.model2.CaptainDonationFeatureProperties
import app.ui.model.CaptainDonationFeaturePropertiesUiModel

class NestedRecordMapper : Mapper<CaptainDonationFeaturePropertiesUiModel, CaptainDonationFeatureProperties> {
  fun toModel(input: CaptainDonationFeatureProperties) = CaptainDonationFeaturePropertiesUiModel(
      enabled = input.value,
      options = ApiMapper.captainDonationOptionsMapper.toModel(input.options),
  )

  fun toDomain(model: CaptainDonationFeaturePropertiesUiModel): CaptainDonationFeatureProperties {
    throw UnsupportedOperationException()
  }
}
