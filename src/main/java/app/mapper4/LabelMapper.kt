/*
 * Converts branding in both directions, copying title and moving imageUrl to and from the UI field
 * image_url, so a round trip keeps the same title and URL.
 */
package app.mapper4

import app.model2.Branding
import app.ui.model.BrandingUiModel

class LabelMapper : Mapper<BrandingUiModel, Branding> {
  fun toModel(model: Branding): BrandingUiModel {
    return BrandingUiModel(
      title = model.title,
      image_url = model.imageUrl
    )
  }

  fun toDomain(model: BrandingUiModel): Branding {
    return Branding(
      title = model.title,
      imageUrl = model.image_url
    )
  }
}
