/*
 * Clears isFirstLoad when the camera moved because of a user gesture; any other reason leaves it
 * unchanged.
 */
package io.galvito.customer.features.booking.details

import app.geo.CameraMoveReason

internal class SheetDismissHandler(private val activity: BookingDetailsActivity) : (CameraMoveReason) -> Unit {
    override fun invoke(it: CameraMoveReason) {
        if (it == CameraMoveReason.REASON_GESTURE) {
            activity.isFirstLoad = false
        }
    }
}
