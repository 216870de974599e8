/*
 * Immutable view state holding a status, an optional string payload and an optional error message,
 * starting idle.
 */
package auth.signup

import app.state.ViewState

data class PhoneWithoutCountryCodeViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: String? = null,
    override val errorMessage: String? = null
) : ViewState<String>(status, payload, errorMessage)
