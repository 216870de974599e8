/*
 * A shift with its time, reservation state, optional reservation id and deadline.
 */
package app.ui.model

data class ShiftUiModel(
    val id: String,
    val time: DateTimeUiModel,
    val isReserved: Boolean,
    val reservationId: String?,
    val deadline: DateTimeUiModel?,
) : UiModel
