/*
 * Holds the view state for the invalid-auth case, which carries no data beyond its status and an
 * optional error message.
 */
package updateEmail

import app.state.ViewState

data class InvalidAuthStateViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: Unit? = null,
    override val errorMessage: String? = null
) : ViewState<Unit>(status, payload, errorMessage) {
    fun getMessage(): String? = errorMessage
    fun getData(): Unit? = payload
}
