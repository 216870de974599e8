/*
 * Maps the remote price-multiplier type onto the domain PricingPlan, with LEAN, PEAK and STANDARD
 * each going to the same-named constant.
 */
package app.mapper3

import app.model2.PricingPlan
import app.model2.SelectableItem
import io.galvito.remote.api.models.PriceMultiplierTypeRemote

class PriceMultiplierTypeMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: PricingPlan): PriceMultiplierTypeRemote {
        throw UnsupportedOperationException()
    }

    /**
     * The when is an exhaustive expression without else, so a new remote constant must be mapped
     * here before the code compiles.
     */
    fun toDomain(model: PriceMultiplierTypeRemote) =
        when (model) {
            PriceMultiplierTypeRemote.LEAN -> PricingPlan.LEAN
            PriceMultiplierTypeRemote.PEAK -> PricingPlan.PEAK
            PriceMultiplierTypeRemote.STANDARD -> PricingPlan.STANDARD
        }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as PricingPlan)
}
