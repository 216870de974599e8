package io.galvito.customer.features.booking.landing

import dialog.PrivateBusChangeResult
import app.resources.Strings
import app.booking.landing.BookingLandingViewState

/**
 * Opens the date picker bounded by the payload's minimum and maximum dates.
 */
internal class DateTimePickerLauncher(private val activity: BookingLandingActivity) : (BookingLandingViewState.PrepareDateSelectionViewState.PrepareDateSelectionPayload) -> Unit {
    override fun invoke(payload: BookingLandingViewState.PrepareDateSelectionViewState.PrepareDateSelectionPayload) {
        // The class simple name is the fragment tag, and the new listener routes the picked date
        // back through the activity.
        PrivateBusChangeResult.newInstance(
            activity.getString(Strings.timePickerHeaderTitle),
            payload.minimumDate,
            payload.maximumDate,
            listener = DateSelectionListener(activity)
        ).show(activity.supportFragmentManager, PrivateBusChangeResult::class.java.simpleName)
    }
}
