/*
 * Maps a Boolean result onto the activity's coach marks: true starts them and false dismisses
 * them.
 */
package io.galvito.customer.features.booking.details

/**
 * Handles Boolean result (startCoachMarks / dismissCoachMarks).
 */
internal class BooleanResultHandler(
    private val activity: BookingDetailsActivity
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        if (flag) BookingDetailsActivity.startCoachMarks(activity)
        else BookingDetailsActivity.dismissCoachMarks(activity)
    }
}
