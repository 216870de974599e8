package app.shift

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class ShiftsViewState(
  override val status: ViewStatus = ViewStatus.IDLE,
  override val payload: ShiftsViewState.PayLoad? = null,
  override val errorMessage: String? = null,
) : ViewState<ShiftsViewState.PayLoad>(
  status,
  payload,
  errorMessage,
) {

  /**
   * Holds the loaded shift days; deadline is optional and defaults to null when no deadline is
   * supplied.
   */
  data class PayLoad(
    val shiftsDays: List<Any>,
    val deadline: Long? = null,
  )
}
