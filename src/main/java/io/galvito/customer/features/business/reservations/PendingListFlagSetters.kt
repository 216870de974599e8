/*
 * Two setters that write the same PendingListFlag value and differ only in name, so each caller
 * says why it raises or clears the flag.
 */
package io.galvito.customer.features.business.reservations

import flags.PendingListFlag

/*
 * The setters this screen calls on the shared flag that asks the home's service launcher to list
 * its cards again: a cancelled reservation marks the list pending, and so does the dismissed
 * confirmation.
 */

internal fun PendingListFlag.setPending(pending: Boolean) {
    value = pending
}

internal fun PendingListFlag.setDismissed(dismissed: Boolean) {
    value = dismissed
}
