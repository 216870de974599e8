/*
 * Reads new-badge feature properties from the remote response into the domain model. Options are
 * optional: they go through the service locator's options remote mapper only when present, and
 * null options stay null. Conversion back to remote form always throws.
 */
package app.mapper3

import app.model2.NewBadgeFeatureProperties
import io.galvito.remote.api.models.responses.NewBadgeFeaturePropertiesRemote

internal class NewBadgeFeatureRemoteMapper :
    ItemMapper<NewBadgeFeatureProperties, NewBadgeFeaturePropertiesRemote> {

    fun toDomain(model: NewBadgeFeaturePropertiesRemote): NewBadgeFeatureProperties {
        return NewBadgeFeatureProperties(
            value = model.isEnabled,
            options = model.options?.let { ServiceLocator.instance.optionsRemoteMapper().toDomain(it) }
        )
    }

    override fun mapFromItem(model: NewBadgeFeatureProperties): NewBadgeFeaturePropertiesRemote {
        throw UnsupportedOperationException()
    }

}
