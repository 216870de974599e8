package addname

import app.state.ViewState

/**
 * View state for the add name screen, holding its status, payload and error message.
 */
data class AddNameViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: Payload? = null,
        override val errorMessage: String? = null
) : ViewState<AddNameViewState.Payload>(status, payload, errorMessage) {

    /**
     * Sealed so every handler of the payload must cover each case the screen can receive.
     */
    sealed class Payload {

        object NoPayload : Payload()

        object Reset : Payload()

    }
}
