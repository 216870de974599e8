/*
 * Event for leaving the add-card form, with a flag for each of the four empty fields plus the exit
 * reason.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ExitAddCard(
    val isEmptyCardNumber: Boolean,
    val isEmptyExpiryDate: Boolean,
    val isEmptyHolderName: Boolean,
    val isEmptyCVV: Boolean,
    val exitReason: ExitReason
) : NamedItem("exit_add_card")
