/*
 * Results of loading the corporate profile: either the mapped profile on success or the exception
 * that stopped it.
 */
package settings.businessprofile.corporate

import app.state.Outcome as ViewResult
import app.ui.model.CorporateProfile

sealed class CorporateProfileResult : ViewResult {

    sealed class Outcome : CorporateProfileResult() {

        data class Success(val corpProfile: CorporateProfile) : Outcome()
        data class Error(val throwable: Throwable) : Outcome()
    }
}
