/*
 * Builds a PercentageDiscountItem from a PercentageDiscountRemote. mapFromItem casts a
 * SelectableItem to PercentageDiscountItem and forwards it to toRemote.
 */
package app.mapper3

import app.model2.PercentageDiscountItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.PercentageDiscountRemote

class PercentageDiscountMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(item: PercentageDiscountItem): PercentageDiscountRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(remote: PercentageDiscountRemote): PercentageDiscountItem {
        // The arguments are positional, with value first and maxDiscountValue second, so the
        // constructor's parameter order must stay the same.
        return PercentageDiscountItem(
            remote.value,
            remote.maxDiscountValue
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as PercentageDiscountItem)
    }
}
