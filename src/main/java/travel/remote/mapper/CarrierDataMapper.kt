/*
 * Maps remote carrier data to a TravelCarrierDataItem. Only the remote-to-domain direction works.
 * toRemote always throws, and mapFromItem goes through toRemote, so it throws as well.
 */
package travel.remote.mapper

import app.mapper3.ItemMapper
import app.model2.SelectableItem
import app.travel.model2.TravelCarrierDataItem
import io.galvito.remote.api.models.travel.CarrierDataRemote

class CarrierDataMapper: ItemMapper<SelectableItem, Any> {
    fun toRemote(model: TravelCarrierDataItem): CarrierDataRemote {
        throw UnsupportedOperationException()
    }

    /**
     * Copies id, name, logo and rating one to one, without changing or checking any value.
     */
    fun toDomain(model: CarrierDataRemote): TravelCarrierDataItem {
        return TravelCarrierDataItem(
            id = model.id,
            name = model.name,
            logo = model.logo,
            rating = model.rating,
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as TravelCarrierDataItem)
    }
}
