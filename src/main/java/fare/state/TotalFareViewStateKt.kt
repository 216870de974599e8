/*
 * The total-fare slice has only a success transition, which also clears the error.
 */
package fare.state

import app.state.ViewState
import app.ui.model.PriceUiModel

fun SeatSelectionViewState.TotalFareViewState.withSuccess(payload: PriceUiModel) =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
