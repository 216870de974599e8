/*
 * Immutable booking result whose fields are all nullable, so any may be absent.
 */
package app.model2

data class BookingResponseItem(
    val id: String?,
    val isFirstBooking: Boolean?,
    val analyticsPrice: PriceItem?,
    val pickUpTime: DateTimeItem?,
    val paymentUrl: String?
) : SelectableItem
