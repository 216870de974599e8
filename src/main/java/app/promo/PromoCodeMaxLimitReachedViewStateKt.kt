/*
 * Copies the state as SUCCESS holding the given string, with errorMessage cleared.
 */
package app.promo

import app.state.ViewState.ViewStatus

fun PromoCodeMaxLimitReachedViewState.markSuccess(payload: String) =
    copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null

    )
