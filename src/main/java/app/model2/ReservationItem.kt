/*
 * Immutable reservation summary pairing pick-up and drop-off text with direction and shift time.
 */
package app.model2

data class ReservationItem(
    val id: String,
    val pickUpText: String,
    val dropOffText: String,
    val direction: OfficeDirection,
    val shiftTime: DateTimeItem
) : SelectableItem
