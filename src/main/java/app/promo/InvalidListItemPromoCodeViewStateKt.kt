/*
 * Returns a copy set to SUCCESS with the given payload and errorMessage cleared, leaving the
 * receiver unchanged.
 */
package app.promo

import app.state.ViewState.ViewStatus

fun InvalidListItemPromoCodeViewState.markSuccess(payload: InvalidListItemPromoCodePayload) =
    copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
