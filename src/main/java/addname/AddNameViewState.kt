package addname

import app.state.ViewState

/**
 * View state for the add name screen, holding its status, payload and error message.
 */
data class AddNameViewState(
        private val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        private val payload: Payload? = null,
        private val errorMessage: String? = null
) : ViewState(status, payload, errorMessage) {


    /**
     * These overrides return the data class properties, so copy() changes are what callers read.
     */
    override fun getStatus(): ViewStatus = status

    override fun getData(): Payload? = payload

    override fun getMessage(): String? = errorMessage

    /**
     * Sealed so every handler of the payload must cover each case the screen can receive.
     */
    sealed class Payload {

        object NoPayload : Payload()

        object Reset : Payload()

    }
}
