/*
 * Copy-based transitions to loading or success, each clearing any earlier error message.
 */
package app.booking.confirm

import app.state.ViewState.ViewStatus

fun UserDebtViewState.toLoading() = copy(status = ViewStatus.LOADING, errorMessage = null)

fun UserDebtViewState.toSuccess(payload: VoucherDetails) =
  copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
