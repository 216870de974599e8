/*
 * Converts the cached feature flag to and from the domain BooleanItem, copying only the enabled
 * value. toCache just delegates to mapFromItem, so both names give the same result.
 */
package app.mapper3

import app.model2.BooleanItem
import io.galvito.cache.models.BasicFeaturePropertiesCache

internal class BasicFeatureCacheMapper : ItemMapper<BooleanItem, BasicFeaturePropertiesCache> {
    fun toDomain(model: BasicFeaturePropertiesCache): BooleanItem {
        return BooleanItem(
            value = model.isEnabled,
        )
    }

    fun toCache(model: BooleanItem) = mapFromItem(model)

    override fun mapFromItem(model: BooleanItem): BasicFeaturePropertiesCache {
        return BasicFeaturePropertiesCache(
            isEnabled = model.value,
        )
    }
}
