/*
 * Turns the domain captain donation options into their UI model by copying the URL; converting
 * back throws UnsupportedOperationException.
 */
package app.mapper4

import app.model2.CaptainDonationFeatureProperties
import app.ui.model.CaptainDonationFeaturePropertiesUiModel

class SingleFieldMapper : Mapper<CaptainDonationFeaturePropertiesUiModel.CaptainDonationOptionsUiModel, CaptainDonationFeatureProperties.Options> {
  fun toModel(input: CaptainDonationFeatureProperties.Options) =
    CaptainDonationFeaturePropertiesUiModel.CaptainDonationOptionsUiModel(
      url = input.url
    )

  fun toDomain(model: CaptainDonationFeaturePropertiesUiModel.CaptainDonationOptionsUiModel): CaptainDonationFeatureProperties.Options {
    throw UnsupportedOperationException()
  }
}
