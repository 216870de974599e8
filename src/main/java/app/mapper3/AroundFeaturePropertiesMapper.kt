/*
 * Builds a domain TripOptionsItem from the server's AroundFeaturePropertiesRemote, mapping trip
 * types through tripTypeMapper; the reverse direction is not supported.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TripOptionsItem
import io.galvito.remote.api.models.responses.AroundFeaturePropertiesRemote

/**
 * mapper from [AroundFeaturePropertiesRemote] to [TripOptionsItem]
 */
class AroundFeaturePropertiesMapper: ItemMapper<SelectableItem, Any> {
    /**
     * Always throws UnsupportedOperationException, so mapFromItem, which calls it, throws for
     * every input too.
     */
    fun toAroundFeaturePropertiesRemote(model: TripOptionsItem): AroundFeaturePropertiesRemote = throw UnsupportedOperationException()

    fun toAroundFeaturePropertiesModel(model: AroundFeaturePropertiesRemote): TripOptionsItem = ServiceLocator.instance.run {
        TripOptionsItem(
            enabled = model.isEnabled,
            options = model.options?.let { options ->
                TripOptionsItem.Options(
                    tripTypes = options.tripTypes!!.map { tripTypeMapper.toDomain(it) }
                )
            }
        )
    }
    override fun mapFromItem(item: SelectableItem): Any {
        return toAroundFeaturePropertiesRemote(item as TripOptionsItem)
    }
}
