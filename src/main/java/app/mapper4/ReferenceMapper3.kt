/*
 * Turns a percentage discount item into the UI Percentage by renaming its fields: value becomes
 * discount and maxDiscountValue becomes upTo. Both are copied without change.
 */
package app.mapper4

import app.model2.PercentageDiscountItem
import app.ui.model.Percentage

class ReferenceMapper3 : Mapper<PercentageDiscountItem, Percentage> {

    fun convert(model: Percentage): PercentageDiscountItem = toData(model)

    fun toData(model: Percentage): PercentageDiscountItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: PercentageDiscountItem): Percentage =
        with(model) {
            Percentage(discount = value, upTo = maxDiscountValue)
        }
}
