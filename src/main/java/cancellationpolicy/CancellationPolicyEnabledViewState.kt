/*
 * View state holding a status, an optional Boolean flag and an error message; it starts idle with
 * no flag.
 */
package cancellationpolicy

import app.state.ViewState

data class CancellationPolicyEnabledViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: Boolean? = null,
    override val errorMessage: String? = null
) : ViewState<Boolean>(status, payload, errorMessage)
