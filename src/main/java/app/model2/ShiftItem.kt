/*
 * A shift with its time, reservation flag, nullable reservation id and nullable deadline.
 */
package app.model2

data class ShiftItem(
    val id: String,
    val time: app.model2.DateTimeItem,
    val isReserved: Boolean,
    val reservationId: String?,
    val deadline: app.model2.DateTimeItem?
) : SelectableItem
