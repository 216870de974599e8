/*
 * Copies the single inRide value between CaptainLocationPingsItem and CaptainLocationPingsCache in
 * both directions. mapFromItem takes the domain-to-cache path and throws ClassCastException for
 * any other item type.
 */
package app.mapper3

import app.model2.CaptainLocationPingsItem
import app.model2.SelectableItem
import io.galvito.cache.models.CaptainLocationPingsCache

class CaptainLocationPingsMapper : ItemMapper<SelectableItem, Any> {
    fun toCache(model: CaptainLocationPingsItem): CaptainLocationPingsCache {
        return CaptainLocationPingsCache(model.inRide)
    }

    fun toModel(model: CaptainLocationPingsCache): CaptainLocationPingsItem {
        return CaptainLocationPingsItem(model.inRide)
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toCache(item as CaptainLocationPingsItem)
    }
}
