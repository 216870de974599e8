/*
 * Screen state with a String payload and error message; status starts IDLE, other fields null.
 */
package app.minovio.confirmation

import app.state.ViewState

data class RequestMinoVioViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: String? = null,
    override val errorMessage: String? = null
) : ViewState<String>(status, payload, errorMessage)
