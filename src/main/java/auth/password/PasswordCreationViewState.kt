package auth.password

import app.state.BaseViewState
import app.state.BaseViewState.ViewStatus

data class NewPasswordCreationViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null
) : BaseViewState(status, payload, errorMessage) {
    /**
     * False marks a rejected password, which is reported through SUCCESS status rather than
     * FAILURE.
     */
    data class Payload(val isValidPassword: Boolean)
}
