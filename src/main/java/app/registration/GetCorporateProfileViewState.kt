/*
 * Holds the corporate-profile fetch state: a status, the loaded profile and an error message,
 * starting idle with neither profile nor error.
 */
package app.registration

import app.state.ViewState
import app.ui.model.CorporateProfile

data class GetCorporateProfileViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: CorporateProfile? = null,
    override val errorMessage: String? = null,
) : ViewState<CorporateProfile>(status, payload, errorMessage) {
}
