/*
 * Checks DateTimeItem's day checks against the current UTC time, which read only rawDate, and
 * checks that DateTimeMapper keeps both dates. now is taken once for each test instance, so every
 * case sits a whole number of days away from the same instant.
 */
package app.model2

import app.mapper3.DateTimeMapper
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Day windows are counted in whole UTC days on the raw date; the local date plays no part. */
class DateTimeWindowTest {

    private val now = DateTime.now(DateTimeZone.UTC)

    private fun item(raw: DateTime, local: DateTime = raw) = DateTimeItem(localDate = local, rawDate = raw)

    @Test
    fun aDateIsTodayOnlyOnTheCurrentUtcDay() {
        assertTrue(item(now).isToday)
        assertFalse(item(now.plusDays(1)).isToday)
        assertFalse(item(now.minusDays(1)).isToday)
        // The local date is three days ahead, but only the raw date counts, so the item is still
        // today.
        assertTrue(item(now, local = now.plusDays(3)).isToday)
    }

    @Test
    fun withinDaysHoldsUntilTheWindowAfterTheRawDateHasPassed() {
        assertTrue(item(now).isWithinDays(0))
        // Two days back is inside a 2-day window, three days back is outside it, and a future date
        // passes even a 0-day window.
        assertTrue(item(now.minusDays(2)).isWithinDays(2))
        assertFalse(item(now.minusDays(3)).isWithinDays(2))
        assertTrue(item(now.plusDays(5)).isWithinDays(0))
    }

    @Test
    fun theDateTimeMapperKeepsBothDatesAcrossTheRemoteBoundary() {
        val mapper = DateTimeMapper()
        // The same instant in a +2 zone. Joda's DateTime equality includes the zone, so the round
        // trip below must keep the offset as well as the instant.
        val original = item(now, local = now.withZone(DateTimeZone.forOffsetHours(2)))
        val remote = mapper.toRemote(original)
        assertEquals(original.localDate, remote.localDate)
        assertEquals(original.rawDate, remote.rawDate)
        assertEquals(original, mapper.toModel(remote))
    }
}
