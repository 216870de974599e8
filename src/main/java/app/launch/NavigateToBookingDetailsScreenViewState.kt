/*
 * Immutable view state holding the booking model for the booking details screen; by default it is
 * IDLE with no payload and no error.
 */
package app.launch

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.BookingInfoUiModel

data class NavigateToBookingDetailsScreenViewState(
  override val status: ViewStatus = ViewStatus.IDLE,
  override val payload: BookingInfoUiModel? = null,
  override val errorMessage: String? = null
) : ViewState<BookingInfoUiModel>(status, payload, errorMessage)
