/*
 * Converts prices both ways between PriceItem and PriceRemote, with the currency going through the
 * currency mapper from ServiceLocator.
 */
package app.mapper3

import app.model2.PriceItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.PriceRemote

class PriceMapper2 : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: PriceItem) = PriceRemote(
        amount = model.amount.toDouble(),
        currency = ServiceLocator.instance.currencyMapper().toRemote(model.currency)
    )

    /**
     * toInt cuts the fraction toward zero, so a remote amount of 12.75 becomes 12 and -3.5 becomes
     * -3.
     */
    fun toDomain(model: PriceRemote) = PriceItem(
        amount = model.amount.toInt(),
        currency = ServiceLocator.instance.currencyMapper().toModel(model.currency)
    )

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as PriceItem)
}
