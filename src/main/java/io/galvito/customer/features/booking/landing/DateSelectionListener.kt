/*
 * Forwards a date picked in the date picker to the activity as an update-date intent.
 */
package io.galvito.customer.features.booking.landing

import app.ui.DatePickerFragment
import io.galvito.presentation.features.booking.landing.BookingLandingIntent

internal class DateSelectionListener(private val activity: BookingLandingActivity) : DatePickerFragment.DateSelectedListener {
    override fun onDateSelected(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Month is passed through unchanged, in whatever base the picker reports.
        activity.updateSelectedDate.onNext(
            BookingLandingIntent.UpdateSelectedDateIntent(year, monthOfYear, dayOfMonth)
        )
    }
}
