/*
 * Maps each of the three pricing plans to the multiplier type of the same name. toDto throws, so
 * only the data-to-UI direction is usable.
 */
package app.mapper4

import app.model2.PricingPlan
import app.ui.model.MultiplierType

@Suppress("UNREACHABLE_CODE")
class FareTypeMapper : Mapper<PricingPlan, MultiplierType> {
    fun toModel(dtoItem: PricingPlan): MultiplierType {
        return when (dtoItem) {
            PricingPlan.STANDARD -> MultiplierType.STANDARD
            PricingPlan.LEAN -> MultiplierType.LEAN
            PricingPlan.PEAK -> MultiplierType.PEAK
        }
    }

    fun toDto(model: MultiplierType): PricingPlan {
        throw UnsupportedOperationException()
    }
}
