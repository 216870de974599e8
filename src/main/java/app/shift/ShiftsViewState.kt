/*
 * Holds the status, optional payload and error text for loading the shift list; the payload
 * carries the shift days and an optional deadline.
 */
package app.shift

import app.state.ViewState
import app.ui.model.ShiftDay
import app.state.ViewState.ViewStatus

data class ShiftsViewState(
  override val status: ViewStatus = ViewStatus.IDLE,
  override val payload: ShiftsViewState.ShiftsPayload? = null,
  override val errorMessage: String? = null,
) : ViewState<ShiftsViewState.ShiftsPayload>(
  status,
  payload,
  errorMessage,
) {

  data class ShiftsPayload(
    val shiftsDays: List<ShiftDay>,
    val deadline: Long? = null,
  )
}
