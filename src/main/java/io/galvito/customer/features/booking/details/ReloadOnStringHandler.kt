/*
 * Only hides the loading indicator; the message is not used.
 */
package io.galvito.customer.features.booking.details

internal class ReloadOnStringHandler(private val activity: BookingDetailsActivity) : (String?) -> Unit {
    override fun invoke(message: String?) {
        activity.hideLoading()
    }
}
