/*
 * Shifts a date model's local and raw dates together by a day count.
 */
package app.search.widget

import app.ui.model.DateTimeUiModel

class TravelDateShifter {
    fun shiftMinDate(days: Int, minDate: DateTimeUiModel): DateTimeUiModel {
        // The offset is days - 1: days = 1 keeps the date, and days = 3 adds two.
        val newUi = minDate.localDate.plusDays(days - 1)
        val communicationTime = minDate.rawDate.plusDays(days - 1)
        return minDate.copy(
            localDate = newUi,
            rawDate = communicationTime
        )
    }
}
