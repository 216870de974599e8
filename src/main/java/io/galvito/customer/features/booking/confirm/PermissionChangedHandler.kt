/*
 * Decides what to do after the voucher and debt details change: a PERMITTED or NO_LIMIT debt
 * status submits the booking, UNPERMITTED shows the user's debt details, and any other status does
 * nothing.
 */
package io.galvito.customer.features.booking.confirm

import app.booking.confirm.VoucherDetails
import app.ui.model.DebtStatus

internal class PermissionChangedHandler(
    private val activity: ConfirmBookingActivity,
) {

    fun onPermissionChanged(it: VoucherDetails) {
        when (it.userDebt.debtStatus) {
            DebtStatus.PERMITTED, DebtStatus.NO_LIMIT -> {
                activity.submitBooking()
            }

            DebtStatus.UNPERMITTED -> {
                activity.showUserDebt(
                    details = it.userDebt,
                )
            }

            else -> Unit
        }

    }

}
