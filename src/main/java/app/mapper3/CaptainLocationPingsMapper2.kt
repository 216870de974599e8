/*
 * Builds a CaptainLocationPingsItem from the remote location-pings response by passing on its
 * inRide value, a single-field conversion in the remote-to-domain direction.
 */
package app.mapper3

import app.model2.CaptainLocationPingsItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.CaptainLocationPingsRemote

class CaptainLocationPingsMapper2 : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: CaptainLocationPingsItem): CaptainLocationPingsRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: CaptainLocationPingsRemote) = CaptainLocationPingsItem(
        model.inRide
    )

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as CaptainLocationPingsItem)
}
