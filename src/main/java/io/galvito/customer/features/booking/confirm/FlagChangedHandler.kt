/*
 * When a flag change arrives, calls openMpesaScreen on the activity.
 */
package io.galvito.customer.features.booking.confirm

internal class FlagChangedHandler(
    private val activity: ConfirmBookingActivity,
) {

    fun onFlagChanged(flag: Boolean) {
        activity.openMpesaScreen()
    }

}
