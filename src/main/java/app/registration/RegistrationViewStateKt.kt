package app.registration

import app.state.ViewState
import app.ui.model.CorporateProfile

/**
 * Simplified helper functions for ViewState state transitions.
 * Usage: viewState.withSuccess(payload)
 */

// Success transitions
fun GetCorporateProfileViewState.withSuccess(
    payload: CorporateProfile
): GetCorporateProfileViewState = copy(
    status = ViewState.ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)

// Failure transitions
fun GetCorporateProfileViewState.withFailure(error: String?): GetCorporateProfileViewState = copy(
    status = ViewState.ViewStatus.FAILURE,
    payload = payload,
    errorMessage = error
)
