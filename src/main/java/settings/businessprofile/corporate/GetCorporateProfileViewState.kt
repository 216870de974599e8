/*
 * Immutable corporate profile screen state holding status, loaded profile and error text; it
 * defaults to idle with nothing loaded.
 */
package settings.businessprofile.corporate

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.CorporateProfile

data class GetCorporateProfileViewState(
	override val status: ViewStatus = ViewStatus.IDLE,
	override val payload: CorporateProfile? = null,
	override val errorMessage: String? = null
) : ViewState<CorporateProfile>(status, payload, errorMessage)
