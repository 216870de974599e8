package app.mapper3

import app.model2.SelectableItem
import io.galvito.cache.models.WelreRaCache
import ratingoptions.DeviceId

/**
 * Stores a DeviceId's trip rating options in WelreRaCache and reads them back.
 */
class WelreRaCacheMapper : ItemMapper<SelectableItem, Any> {
    override fun mapFromItem(item: SelectableItem): Any = toCache(item as DeviceId)

    fun toCache(model: DeviceId): WelreRaCache {
        // the first constructor parameter keeps its default value
        return WelreRaCache(
            welreRaList = model.normeTraOptions.map {
                NormeTraOptionMapper2().toCache(it)
            }.toMutableList()
        )
    }

    fun toDomain(model: WelreRaCache): DeviceId {
        // Options come back in cached order as a new mutable list.
        return DeviceId(normeTraOptions = model.welreRaList.map {
            NormeTraOptionMapper2().toDomain(it)
        }.toMutableList())
    }

}
