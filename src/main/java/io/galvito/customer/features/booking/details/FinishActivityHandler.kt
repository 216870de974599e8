/*
 * Closes the held activity whenever a Unit event arrives and ignores the event value.
 */
package io.galvito.customer.features.booking.details

/**
 * Finishes the activity when invoked.
 */
internal class FinishActivityHandler(
    private val activity: BookingDetailsActivity
) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        activity.finish()
    }
}
