/*
 * Bundles a list of bookings with the count and offset values returned alongside it.
 */
package app.model2

data class ListBookingsItem(
    val count: Int,
    val offset: Int,
    val bookings: List<BookingItem>
) : SelectableItem
