/*
 * Converts new-badge feature properties between cache and domain form in both directions. The
 * enabled flag is copied as value. The optional options block goes through the options cache
 * mapper only when present, and a null block stays null.
 */
package app.mapper3

import app.model2.NewBadgeFeatureProperties
import io.galvito.cache.models.NewBadgeFeaturePropertiesCache

internal class NewBadgeFeatureCacheMapper : ItemMapper<NewBadgeFeatureProperties, NewBadgeFeaturePropertiesCache> {
    fun toDomain(model: NewBadgeFeaturePropertiesCache): NewBadgeFeatureProperties {
        return NewBadgeFeatureProperties(
            value = model.isEnabled,
            options = model.options?.let { MapperLocator.getOptionsCacheMapper().toDomain(it) }
        )
    }

    /**
     * Gives the same result as mapFromItem under a toCache name.
     */
    fun toCache(model: NewBadgeFeatureProperties) = mapFromItem(model)

    override fun mapFromItem(model: NewBadgeFeatureProperties): NewBadgeFeaturePropertiesCache {
        return NewBadgeFeaturePropertiesCache(
            isEnabled = model.value,
            options = model.options?.let { MapperLocator.getOptionsCacheMapper().toCache(it) }
        )
    }
}
