/*
 * Compares the date's calendar day with today in the default time zone. Only days exactly one step
 * away get relative labels; two days back shows dateText.
 */
package io.galvito.customer.common.extensions

import android.content.Context
import app.ui.model.DateTimeUiModel
import app.resources.Strings

/** A trip's day as the help screen shows it: today, tomorrow, yesterday, or the date. */
fun formatDate(date: DateTimeUiModel, context: Context): String {
    val day = date.localDate.toLocalDate()
    val today = org.joda.time.LocalDate.now()
    return when (day) {
        today -> context.getString(Strings.today)
        today.plusDays(1) -> context.getString(Strings.tomorrow)
        today.minusDays(1) -> context.getString(Strings.yesterday)
        else -> date.dateText
    }
}
