/*
 * Builds a PricingDataItem from PricingDataRemote, where each of the three fields is optional and
 * converted on its own.
 */
package app.mapper3

import app.model2.PricingDataItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.PricingDataRemote

class PricingDataMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: PricingDataItem): PricingDataRemote {
        throw UnsupportedOperationException()
    }

    /**
     * Each field is mapped only when present through let, so a null original price, pre-multiplier
     * price or multiplier type stays null instead of reaching the price or multiplier-type mapper.
     */
    fun toDomain(model: PricingDataRemote) = PricingDataItem(
        originalPrice = model.originalPrice?.let { ServiceLocator.instance.priceMapper().toDomain(it) },
        preMultiplierPrice = model.preMultiplierPrice?.let { ServiceLocator.instance.priceMapper().toDomain(it) },
        multiplierType = model.multiplierType?.let { ServiceLocator.instance.priceMultiplierTypeMapper().toDomain(it) }
    )

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as PricingDataItem)
}
