/*
 * Converts between DateTimeItem and DateTimeUiModel by copying localDate and rawDate. toModel also
 * sets the fixed formatter pattern "EEE", which toData drops. A round trip therefore keeps the
 * dates but not any other formatter the UI model held.
 */
package app.mapper4

import app.model2.DateTimeItem
import app.ui.model.DateTimeUiModel

class DateFormatMapper : Mapper<DateTimeItem, DateTimeUiModel> {

    fun convert(model: DateTimeUiModel): DateTimeItem = toData(model)

    fun toData(model: DateTimeUiModel): DateTimeItem =
        with(model) { DateTimeItem(localDate = localDate, rawDate = rawDate) }

    fun toModel(model: DateTimeItem): DateTimeUiModel =
        with(model) {
            DateTimeUiModel(
                localDate = localDate,
                rawDate = rawDate,
                formatter = "EEE",
            )
        }
}
