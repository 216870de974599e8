/*
 * Immutable state with a String payload, a status and an optional error message. The matching Kt
 * setters create new instances via copy, and equality and hashing follow all three fields.
 */
package app.payment2

import app.state.ViewState

class GetAuthorizeCardViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: String? = null,
    override val errorMessage: String? = null
) : ViewState<String>(status, payload, errorMessage) {

    fun copy(
        status: ViewStatus,
        payload: String?,
        errorMessage: String?
    ) = GetAuthorizeCardViewState(status, payload, errorMessage)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetAuthorizeCardViewState) return false

        // Status is compared by reference, while payload and message use equals; since the class
        // is final, only another GetAuthorizeCardViewState can match.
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
        return "GetAuthorizeCardViewState(status=$status, payload=$payload, errorMessage=$errorMessage)"
    }
}
