/*
 * Copies a remote trip amenity's name and icon unchanged into a TripAmenityItem as the per-amenity
 * step of trip mapping; mapFromItem throws UnsupportedOperationException.
 */
package travel.remote.mapper

import app.mapper3.ItemMapper
import app.travel.model2.TripAmenityItem
import io.galvito.remote.api.models.travel.TripAmenityRemote

class TripAmenityMapper : ItemMapper<TripAmenityItem, TripAmenityRemote> {
    override fun mapFromItem(model: TripAmenityItem): TripAmenityRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: TripAmenityRemote): TripAmenityItem {
        return TripAmenityItem(
            name = model.name,
            icon = model.icon
        )
    }

}
