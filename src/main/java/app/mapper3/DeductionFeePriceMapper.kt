/*
 * Converts a deduction fee price between domain and remote forms in both directions. The amount
 * and the deducted package seat count are copied unchanged, while the currency goes through the
 * currency mapper from ServiceLocator.
 */
package app.mapper3

import app.model2.DeductionFeePriceItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.DeductionFeePriceRemote

class DeductionFeePriceMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: DeductionFeePriceItem): DeductionFeePriceRemote {
        return DeductionFeePriceRemote(
            amount = model.amount,
            currency = ServiceLocator.instance.currencyMapper().toRemote(model.currency),
            deductedPackageSeatCount = model.deductedPackageSeatCount,
        )
    }

    fun toDomain(model: DeductionFeePriceRemote): DeductionFeePriceItem {
        return DeductionFeePriceItem(
            amount = model.amount,
            currency = ServiceLocator.instance.currencyMapper().toModel(model.currency),
            deductedPackageSeatCount = model.deductedPackageSeatCount
        )
    }

    /**
     * The cast throws ClassCastException when the item is not a DeductionFeePriceItem.
     */
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as DeductionFeePriceItem)
}
