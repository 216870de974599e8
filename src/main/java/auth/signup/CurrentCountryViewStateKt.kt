/*
 * Returns a success copy carrying the given country and no error message.
 */
package auth.signup

import app.state.ViewState.ViewStatus
import app.ui.model.Country

fun CurrentCountryViewState.withSuccess(payload: Country): CurrentCountryViewState =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
