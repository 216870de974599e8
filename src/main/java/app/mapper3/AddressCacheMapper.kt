/*
 * Converts addresses both ways between AddressItem and the cache model AddressCache, copying id
 * and address text and passing the coordinates to the location cache mapper from ServiceLocator.
 */
package app.mapper3

import app.model2.AddressItem
import app.model2.SelectableItem
import io.galvito.cache.models.AddressCache

class AddressCacheMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: AddressItem): AddressCache {
        return AddressCache(
            model.id,
            ServiceLocator.instance.locationCacheMapper().toLocationCache(model.coords),
            model.address
        )
    }

    fun toDomain(model: AddressCache): AddressItem {
        return AddressItem(
            model.id,
            ServiceLocator.instance.locationCacheMapper().toLocationModel(model.coords),
            model.address
        )
    }

    /**
     * The cast accepts only an AddressItem; any other SelectableItem throws ClassCastException
     * before conversion starts.
     */
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as AddressItem)
}
