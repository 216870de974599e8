/*
 * Immutable screen state holding a status, an optional UiError payload and an optional error
 * message. The setters in the matching Kt file derive new states through copy, and equality is by
 * contents.
 */
package app.payment2

import app.state.ViewState

class AddTopUpMethodsAmountViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: UiError? = null,
    override val errorMessage: String? = null
) : ViewState<UiError>(status, payload, errorMessage) {

    /**
     * Every argument is required, unlike a data class copy, so callers must pass the current
     * payload to keep it.
     */
    fun copy(
        status: ViewStatus,
        payload: UiError?,
        errorMessage: String?
    ) = AddTopUpMethodsAmountViewState(status, payload, errorMessage)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddTopUpMethodsAmountViewState) return false

        if (status !== other.status) return false
        if (payload != other.payload) return false
        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (payload?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "AddTopUpMethodsAmountViewState(status=$status, payload=$payload, errorMessage=$errorMessage)"
    }
}
