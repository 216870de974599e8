/*
 * Moves a CurrentCountryViewState to SUCCESS with the given country and clears any earlier error
 * message.
 */
package app.welcome

import app.state.ViewState.ViewStatus
import app.ui.model.Country

fun CurrentCountryViewState.success(payload: Country): CurrentCountryViewState = copy(
    status = ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null,
)
