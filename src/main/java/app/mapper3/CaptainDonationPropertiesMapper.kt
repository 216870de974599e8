/*
 * Converts captain donation feature properties to and from their cache form in both directions.
 * The domain value flag becomes the cache isEnabled flag and back.
 */
package app.mapper3

import app.model2.CaptainDonationFeatureProperties
import app.model2.SelectableItem
import io.galvito.cache.models.CaptainDonationPropertiesCache

class CaptainDonationPropertiesMapper : ItemMapper<SelectableItem, Any> {
    fun toCache(model: CaptainDonationFeatureProperties): CaptainDonationPropertiesCache {
        return CaptainDonationPropertiesCache(
            isEnabled = model.value,
            options = ServiceLocator.instance.captainDonationOptionsCacheMapper().toCache(model.options)
        )
    }

    fun toModel(model: CaptainDonationPropertiesCache): CaptainDonationFeatureProperties {
        return CaptainDonationFeatureProperties(
            value = model.isEnabled,
            options = ServiceLocator.instance.captainDonationOptionsCacheMapper().toDomain(model.options)
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toCache(item as CaptainDonationFeatureProperties)
    }
}
