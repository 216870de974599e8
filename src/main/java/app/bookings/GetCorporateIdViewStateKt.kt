/*
 * Copy-based transitions for the corporate id state: failure keeps any earlier id, while success
 * stores the new one and clears the error.
 */
package app.bookings

import app.state.ViewState.ViewStatus

fun GetCorporateIdViewState.fail(errorMessage: String?): GetCorporateIdViewState =
    copy(status = ViewStatus.FAILURE, errorMessage = errorMessage)

fun GetCorporateIdViewState.success(payload: String): GetCorporateIdViewState =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
