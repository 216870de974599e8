/*
 * Converts a corporate account between its cached and domain forms in both directions. Id and name
 * are copied as they are. Features, office location and the optional config are each delegated to
 * their own mapper from MapperLocator, and a null config stays null.
 */
package app.mapper3

import app.model2.CorporateItem
import io.galvito.cache.models.CorporateCache

internal class CorporateCacheMapper : ItemMapper<CorporateItem, CorporateCache> {
    fun toDomain(model: CorporateCache): CorporateItem {
        return CorporateItem(
            id = model.id,
            name = model.name,
            features = MapperLocator.getCorporateFeaturesCacheMapper().toDomain(model.features),
            officeLocation = MapperLocator.getAddressMapper().toDomain(model.officeLocation),
            config = model.config?.let { MapperLocator.getConfigCacheMapper().toDomain(it) },
        )
    }

    /**
     * The cached office location is produced with the address mapper's toRemote, so the cache
     * model holds the address in that remote form.
     */
    override fun mapFromItem(model: CorporateItem): CorporateCache {
        return CorporateCache(
            id = model.id,
            name = model.name,
            features = MapperLocator.getCorporateFeaturesCacheMapper().mapFromItem(model.features),
            officeLocation = MapperLocator.getAddressMapper().toRemote(model.officeLocation),
            config = model.config?.let { MapperLocator.getConfigCacheMapper().mapFromItem(it) },
        )
    }
}
