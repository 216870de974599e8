/*
 * Returns a success copy carrying the given formatted phone and clearing any error.
 */
package auth.signup

import app.state.ViewState.ViewStatus
import app.ui.model.FormattedPhoneWrapper

fun FormatPhoneViewState.withSuccess(payload: FormattedPhoneWrapper): FormatPhoneViewState =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
