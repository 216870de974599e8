/*
 * Immutable screen state for voucher validation that starts idle with no payload or error and
 * forwards each field to the shared ViewState base.
 */
package voucher

import app.state.ViewState
import app.ui.model.VoucherValidationUiModel

data class ValidateVoucherViewState(
  override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
  override val payload: VoucherValidationUiModel? = null,
  override val errorMessage: String? = null
) : ViewState<VoucherValidationUiModel>(
  status = status,
  payload = payload,
  errorMessage = errorMessage
)
