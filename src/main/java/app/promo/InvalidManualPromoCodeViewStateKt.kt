/*
 * Uses copy to move the state to SUCCESS with the given payload, clearing any earlier
 * errorMessage.
 */
package app.promo

import app.state.ViewState.ViewStatus

fun InvalidManualPromoCodeViewState.markSuccess(payload: InvalidManualPromoCodePayload) =
    copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
