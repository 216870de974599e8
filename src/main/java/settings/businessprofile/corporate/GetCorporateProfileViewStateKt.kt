/*
 * State transitions: failure sets the message but keeps any earlier payload, while success stores
 * the profile and clears the old error.
 */
package settings.businessprofile.corporate

import app.state.ViewState.ViewStatus
import app.ui.model.CorporateProfile

fun GetCorporateProfileViewState.toFailure(errorMessage: String?) =
	copy(status = ViewStatus.FAILURE, errorMessage = errorMessage)

fun GetCorporateProfileViewState.toSuccess(payload: CorporateProfile) =
	copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
