/*
 * Converts a remote price breakdown into the domain item, mapping each of its three optional
 * amounts through the shared price mapper. Building the remote form is not supported.
 */
package app.mapper3

import app.model2.PriceBreakDownItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.PriceBreakDownRemote

class PriceBreakDownMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: PriceBreakDownItem): PriceBreakDownRemote {
        throw UnsupportedOperationException()
    }

    fun toModel(model: PriceBreakDownRemote): PriceBreakDownItem {
        // Each discount or wallet amount is mapped only when present, so a missing one stays null
        // in the resulting item.
        return PriceBreakDownItem(
            promoDiscount = model.promoDiscount?.let { it ->
                ServiceLocator.instance.priceMapper().toDomain(it)
            },
            packageDiscount = model.packageDiscount?.let { it ->
                ServiceLocator.instance.priceMapper().toDomain(it)
            },
            walletAppliedAmount = model.walletAppliedAmount?.let { it ->
                ServiceLocator.instance.priceMapper().toDomain(it)
            }
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as PriceBreakDownItem)
    }
}
