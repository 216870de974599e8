/*
 * Opens a date picker limited to the payload's minimum and maximum dates, and sends picks back to
 * the activity through DateSelectionListener.
 */
package io.galvito.customer.features.booking.landing

import app.ui.DatePickerFragment
import app.booking.landing.BookingLandingViewState

internal class DateTimePickerLauncher(private val activity: BookingLandingActivity) : (BookingLandingViewState.PrepareDateSelectionViewState.PrepareDateSelectionPayload) -> Unit {
    override fun invoke(payload: BookingLandingViewState.PrepareDateSelectionViewState.PrepareDateSelectionPayload) {
        // The class's simple name serves as the fragment tag for the shown dialog.
        DatePickerFragment.newInstance(
            payload.minimumDate,
            payload.maximumDate,
            listener = DateSelectionListener(activity)
        ).show(activity.supportFragmentManager, DatePickerFragment::class.java.simpleName)
    }
}
