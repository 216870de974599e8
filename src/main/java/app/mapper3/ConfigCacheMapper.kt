/*
 * Converts the cached configuration to and from the domain ConfigItem. Its only field, branding,
 * is optional: it is mapped through the branding cache mapper only when present and otherwise
 * stays null.
 */
package app.mapper3

import app.model2.ConfigItem
import io.galvito.cache.models.ConfigCache

internal class ConfigCacheMapper : ItemMapper<ConfigItem, ConfigCache> {

    fun toDomain(model: ConfigCache): ConfigItem {
        return ConfigItem(
            branding = model.branding?.let { MapperLocator.getBrandingCacheMapper().toDomain(it) }
        )
    }

    override fun mapFromItem(model: ConfigItem): ConfigCache {
        return ConfigCache(
            branding = model.branding?.let { MapperLocator.getBrandingCacheMapper().toCache(it) }
        )
    }
}
