/*
 * Moves a booking-details navigation state to SUCCESS with the given booking, clearing any error.
 */
package app.launch

import app.state.ViewState.ViewStatus
import app.ui.model.BookingInfoUiModel

fun NavigateToBookingDetailsScreenViewState.toSuccess(payload: BookingInfoUiModel): NavigateToBookingDetailsScreenViewState = copy(
  status = ViewStatus.SUCCESS,
  payload = payload,
  errorMessage = null
)
