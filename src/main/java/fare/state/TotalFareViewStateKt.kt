package fare.state

import app.state.ViewState
import app.ui.model.MoneyAmount

/**
 * Only a success transition is defined here; it clears any earlier error message.
 */
fun SeatSelectionViewState.TotalFareViewState.withSuccess(payload: MoneyAmount) =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
