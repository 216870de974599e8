/*
 * Reservation status flag plus expiry text, both nullable and so possibly absent.
 */
package app.model2

data class ReservationStatusItem(
    val enabled: Boolean?,
    val expiry: String?
) : SelectableItem
