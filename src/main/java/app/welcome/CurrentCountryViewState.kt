/*
 * Holds the status of loading the current Country, the country once known, and an error message;
 * every field starts idle or null.
 */
package app.welcome

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.Country

data class CurrentCountryViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Country? = null,
    override val errorMessage: String? = null,
) : ViewState<Country?>(status, payload, errorMessage)
