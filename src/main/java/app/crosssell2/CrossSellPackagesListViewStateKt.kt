/*
 * Each helper copies the state into a new instance with a different status, and the loading and
 * failure cases keep the payload they had.
 */
package app.crosssell2

import app.state.ViewState.ViewStatus
import app.ui.model.CrossSellPackagesUiModel

fun CrossSellPackagesListViewState.withLoading() = copy(
    status = ViewStatus.LOADING,
    payload = payload,
    errorMessage = null
)

fun CrossSellPackagesListViewState.withSuccess(payload: CrossSellPackagesUiModel) = copy(
    status = ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)

/**
 * Sets only the message given, which defaults to null, so a failure can have no text.
 */
fun CrossSellPackagesListViewState.withFailure(errorMessage: String? = null) = copy(
    status = ViewStatus.FAILURE,
    payload = payload,
    errorMessage = errorMessage
)
