/*
 * Maps a PeriodItem.PeriodUnit to the matching AmountModel.DurationUnit.
 */
package app.mapper4

import app.model2.PeriodItem
import app.ui.model.AmountModel
import app.ui.model.UiModel

class WithdrawFrequencyMapper : Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any {
        return toDomain(model as AmountModel.DurationUnit)
    }

    fun toDomain(model: AmountModel.DurationUnit): PeriodItem.PeriodUnit {
        throw UnsupportedOperationException()
    }

    fun toModel(model: PeriodItem.PeriodUnit): AmountModel.DurationUnit {
        // The when has no else, so DAYS is the only unit handled. A new PeriodUnit value will not
        // compile until it gets a branch here.
        return when (model) {
            PeriodItem.PeriodUnit.DAYS -> AmountModel.DurationUnit.DAYS
        }
    }
}
