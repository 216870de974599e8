/*
 * Moves the options of a captain donation feature between the domain layer and the cache. url is
 * the only field carried in each direction, so a round trip keeps just that value. mapFromItem
 * casts a SelectableItem to the options type and caches it.
 */
package app.mapper3

import app.model2.CaptainDonationFeatureProperties
import app.model2.SelectableItem
import io.galvito.cache.models.CaptainDonationPropertiesCache

/**
 * Converts a CaptainDonationFeatureProperties.Options from domain layer to the cache and vice versa
 */
internal class CaptainDonationOptionsMapper : ItemMapper<SelectableItem, Any> {

  fun toCache(model: CaptainDonationFeatureProperties.Options):
      CaptainDonationPropertiesCache.OptionsCache {
    return CaptainDonationPropertiesCache.OptionsCache(url = model.url)
  }

  fun toDomain(model: CaptainDonationPropertiesCache.OptionsCache):
      CaptainDonationFeatureProperties.Options {
    return CaptainDonationFeatureProperties.Options(url = model.url)
  }

  override fun mapFromItem(item: SelectableItem): Any =
      toCache(item as CaptainDonationFeatureProperties.Options)
}
