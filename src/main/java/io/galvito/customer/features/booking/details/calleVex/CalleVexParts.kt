/*
 * Two small extensions: one exposes a list binding's root as the change dialog's view, the other
 * writes a refresh request into a PendingListFlag.
 */
package io.galvito.customer.features.booking.details.calleVex

import android.view.View
import app.ui.binding.ScrollListBinding
import flags.PendingListFlag

/** The change's card is the whole part: hiding it hides the part. */
internal val ScrollListBinding.actionableChangeDialog: View
    get() = root

/** Asks the bookings list (and the home's cards) to load again, as a booking changed. */
internal fun PendingListFlag.refreshBooking(refresh: Boolean) {
    value = refresh
}
