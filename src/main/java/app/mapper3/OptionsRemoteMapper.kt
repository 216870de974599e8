/*
 * Builds badge feature Options from OptionsRemote by mapping each screen through the remote
 * screens mapper, and routes ItemMapper calls to toRemote.
 */
package app.mapper3

import app.model2.NewBadgeFeatureProperties
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.NewBadgeFeaturePropertiesRemote.OptionsRemote

class OptionsRemoteMapper : ItemMapper<SelectableItem, Any> {


    fun toRemote(model: NewBadgeFeatureProperties.Options): OptionsRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: OptionsRemote): NewBadgeFeatureProperties.Options {

        return NewBadgeFeatureProperties.Options(
            screens = model.screens.map {
                // ServiceLocator.instance is read again for each element; screens keep their
                // remote order.
                ServiceLocator.instance.screensRemoteMapper().toDomain(it)
            }
        )
    }

    override fun mapFromItem(model: SelectableItem): Any {
        return toRemote(model as NewBadgeFeatureProperties.Options)
    }
}
