/*
 * Pairs two Joda DateTimes, but both day checks look only at rawDate against today's UTC date.
 */
package app.model2

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

data class DateTimeItem(
  val localDate: DateTime,
  val rawDate: DateTime,
) : SelectableItem {
  /**
   * Whole-day check: for days=2 and a rawDate two days back, today equals rawDate's day plus 2, so
   * the result is true.
   */
  fun isWithinDays(days: Int): Boolean = DateTime.now(DateTimeZone.UTC).withTimeAtStartOfDay().compareTo(rawDate.withTimeAtStartOfDay().plusDays(days)) <=0
  val isToday: Boolean
    get() = LocalDate.now(DateTimeZone.UTC).compareTo(rawDate.toLocalDate())==0
}
