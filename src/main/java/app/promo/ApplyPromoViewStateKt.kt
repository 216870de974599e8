/*
 * Extension functions build each status of the promo view state by copying it, changing only the
 * fields given.
 */
package app.promo

import app.state.ViewState.ViewStatus

fun ApplyPromoCodeSuccessViewState.withLoading() =
    copy(status = ViewStatus.LOADING, payload = payload, errorMessage = null)

fun ApplyPromoCodeSuccessViewState.withSuccess(
    payload: PromoCodeOutcome,
) = copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)

/**
 * Failure keeps any earlier payload; only reset clears it.
 */
fun ApplyPromoCodeSuccessViewState.withFailure(
    errorMessage: String?,
) = copy(status = ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)

fun ApplyPromoCodeSuccessViewState.reset() = copy(status = ViewStatus.IDLE, payload = null, errorMessage = null)
