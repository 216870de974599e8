/*
 * State transitions for redemption: loading and failure keep the previous payload, while loading
 * and success clear any error message.
 */
package voucher

import app.state.ViewState.ViewStatus
import app.ui.model.PriceUiModel

fun RedeemVoucherViewState.toLoading() = copy(ViewStatus.LOADING, data, null)

fun RedeemVoucherViewState.toFailure(errorMessage: String?) = copy(ViewStatus.FAILURE, data, errorMessage)

fun RedeemVoucherViewState.toSuccess(payload: PriceUiModel) = copy(ViewStatus.SUCCESS, payload, null)
