/*
 * State transitions that each return a copy of the voucher state. Loading and success clear the
 * error. Failure keeps the earlier payload and records the message.
 */
package voucher

import app.state.ViewState
import app.ui.model.VoucherValidationUiModel

internal fun ValidateVoucherViewState.toLoading() = copy(status = ViewState.ViewStatus.LOADING, errorMessage = null)

internal fun ValidateVoucherViewState.toFailure(errorMessage: String?) = copy(
  status = ViewState.ViewStatus.FAILURE,
  payload = payload,
  errorMessage = errorMessage
)

internal fun ValidateVoucherViewState.toSuccess(payload: VoucherValidationUiModel) = copy(
  status = ViewState.ViewStatus.SUCCESS,
  payload = payload,
  errorMessage = null
)
