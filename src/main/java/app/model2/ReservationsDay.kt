/*
 * Groups one day's date with its reservations; toString labels the result ReservationsDayItem.
 */
package app.model2

data class ReservationsDay (
    val date: DateTimeItem,
    val reservations: List<ReservationItem>,
): SelectableItem {
    override fun toString(): String {
        return "ReservationsDayItem(date=$date, reservations=$reservations)"
    }
}
