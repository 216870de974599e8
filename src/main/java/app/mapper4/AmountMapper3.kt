/*
 * Turns a PeriodItem into an AmountModel. The amount is copied unchanged, and the unit is
 * converted through the period unit mapper fetched from ServiceLocator.ApiMapper on every call.
 */
package app.mapper4

import app.model2.PeriodItem
import app.ui.model.AmountModel

class AmountMapper3 : Mapper<PeriodItem, AmountModel> {

    fun convert(model: AmountModel): PeriodItem = toData(model)

    fun toData(model: AmountModel): PeriodItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: PeriodItem): AmountModel =
        with(model) {
            AmountModel(
                unit = ServiceLocator.ApiMapper.periodUnitMapper().toModel(unit),
                amount = amount,
            )
        }
}
