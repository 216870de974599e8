/*
 * Builds domain bounds from the remote response by converting each corner through the location
 * remote mapper from ServiceLocator. toRemote, and so mapFromItem, always throws
 * UnsupportedOperationException.
 */
package app.mapper3

import app.model2.Bounds
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.BoundsRemote

class BoundsRemoteMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: Bounds): BoundsRemote = throw UnsupportedOperationException()

    fun toDomain(model: BoundsRemote): Bounds {
        return Bounds(
            northeast = ServiceLocator.instance.locationRemoteMapper().toLocationModel(model.northeast),
            southwest = ServiceLocator.instance.locationRemoteMapper().toLocationModel(model.southwest)
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as Bounds)
}
