/*
 * Builds a TripFareClassItem from its remote form, copying id, name and default flag. The price
 * goes through the ServiceLocator's price mapper and each amenity through its trip amenity mapper,
 * keeping the amenities' order.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TripFareClassItem
import io.galvito.remote.api.models.TripFareClassRemote

class TripFareClassMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: TripFareClassItem): TripFareClassRemote = throw UnsupportedOperationException()

    fun toDomain(model: TripFareClassRemote): TripFareClassItem {
        val serviceLocator = ServiceLocator.Companion.instance
        return TripFareClassItem(
            id = model.id,
            name = model.name,
            price = serviceLocator.priceMapper.toDomain(model.price),
            amenities = model.amenities.map { serviceLocator.tripAmenityMapper.toDomain(it) },
            isDefault = model.isDefault
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as TripFareClassItem)
}
