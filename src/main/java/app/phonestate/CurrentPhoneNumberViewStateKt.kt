/*
 * Moves to SUCCESS with the given number and clears any error message.
 */
package app.phonestate

import app.state.ViewState.ViewStatus
import app.ui.model.PhoneNumber

internal inline fun CurrentPhoneNumberViewState.success(payload: PhoneNumber) =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
