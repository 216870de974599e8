/*
 * Converts between remote and domain configuration in both directions, handing the optional
 * branding to the branding remote mapper. A missing branding maps to null rather than failing.
 */
package app.mapper3

import app.model2.ConfigItem
import io.galvito.remote.api.models.ConfigRemote

internal class ConfigRemoteMapper : ItemMapper<ConfigItem, ConfigRemote> {

    fun toDomain(model: ConfigRemote): ConfigItem {
        return ConfigItem(
            branding = model.branding?.let { MapperLocator.getBrandingRemoteMapper().toDomain(it) }
        )
    }

    override fun mapFromItem(model: ConfigItem): ConfigRemote {
        return ConfigRemote(
            branding = model.branding?.let { MapperLocator.getBrandingRemoteMapper().toRemote(it) }
        )
    }
}
