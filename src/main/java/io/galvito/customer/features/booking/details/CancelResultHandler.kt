/*
 * Reacts to a successful booking cancellation by cancelling the local trip reminder for the
 * booking and reporting a SUCCESS cancel status with the booking and trip ids. It then either
 * shows the cancel feedback bottom sheet or leaves the screen. The reminder manager, booking data
 * and fragment manager all come from the held activity.
 */
package io.galvito.customer.features.booking.details

import app.booking.details.BookingDetailsViewState
import booking.cancellation.ui.CancelFeedbackBottomSheet
import app.dispatch.EventDispatcher
import app.analytics.events.StatusCancelBooking
import app.ui.model.CancelBookingFeedbackOptionsUiModel

/**
 * Handles cancel booking success: cancel timely reminder, dispatch analytics event,
 * and either show feedback bottom sheet or navigate back.
 */
internal class CancelResultHandler(
    private val activity: BookingDetailsActivity
) : (BookingDetailsViewState.CancelBookingPayLoad) -> Unit {
    override fun invoke(payload: BookingDetailsViewState.CancelBookingPayLoad) {
        activity.timelyTripReminderManager.cancelReminder(activity.bookingId)
        EventDispatcher.onCancelBooking(
            StatusCancelBooking(
                activity.bookingInfo.id,
                activity.bookingInfo.trip.id,
                StatusCancelBooking.CancelBookingStatus.SUCCESS
            )
        )
        if (payload.showFeedBack) {
            // If feedback is requested but the options are null, the handler also goes back, the
            // same as when no feedback is asked for.
            payload.feedBackOptions?.let { options ->
                @Suppress("UNCHECKED_CAST")
                CancelFeedbackBottomSheet.newInstance(options as List<CancelBookingFeedbackOptionsUiModel>)
                    .show(activity.supportFragmentManager, "feedback_cancel_booking_key")
            } ?: activity.onBackPressed()
        } else {
            activity.onBackPressed()
        }
    }
}
