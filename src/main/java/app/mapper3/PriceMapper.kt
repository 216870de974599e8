/*
 * Converts prices between domain and cache form in both directions. The amount is copied unchanged
 * and the currency passes through the currency cache mapper obtained from ServiceLocator.instance.
 */
package app.mapper3

import app.model2.PriceItem
import app.model2.SelectableItem
import io.galvito.cache.models.PriceCache

class PriceMapper : ItemMapper<SelectableItem, Any> {
    fun toCache(model: PriceItem): PriceCache {
        return PriceCache(
            amount = model.amount,
            currency = with(ServiceLocator.instance) { currencyCacheMapper().toCache(model.currency) }
        )
    }

    fun toModel(model: PriceCache): PriceItem {
        return PriceItem(
            amount = model.amount,
            currency = with(ServiceLocator.instance) { currencyCacheMapper().toModel(model.currency) }
        )
    }

    /**
     * Takes the cache direction; an item that is not a PriceItem fails the cast.
     */
    override fun mapFromItem(item: SelectableItem): Any {
        return toCache(item as PriceItem)
    }
}
