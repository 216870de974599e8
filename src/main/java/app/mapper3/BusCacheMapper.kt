/*
 * Copies bus details (plates, model, make and picture) field for field between the app's BusItem
 * and the cache's BusCache, so each field comes back as it went in after toCache followed by
 * toModel. mapFromItem casts its item to BusItem and returns the cache form.
 */
package app.mapper3

import app.model2.BusItem
import app.model2.SelectableItem
import io.galvito.cache.models.BookingInfoCache

class BusCacheMapper : ItemMapper<SelectableItem, Any> {
    fun toCache(model: BusItem): BookingInfoCache.TripCache.BusCache {
        return BookingInfoCache.TripCache.BusCache(
            plates = model.plates,
            model = model.model,
            make = model.make,
            picture = model.picture
        )
    }

    fun toModel(model: BookingInfoCache.TripCache.BusCache): BusItem {
        return BusItem(
            plates = model.plates,
            model = model.model,
            make = model.make,
            picture = model.picture
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        val value = toCache(item as BusItem)
        return value
    }
}
