/*
 * Immutable state whose payload is a GetTopupMethodsPayload, with a status and an optional error
 * message; setters in the matching Kt file return new states through copy.
 */
package app.payment2

import app.state.ViewState

class GetTopupMethodsViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: GetTopupMethodsPayload? = null,
    override val errorMessage: String? = null
) : ViewState<GetTopupMethodsPayload>(status, payload, errorMessage) {

    fun copy(
        status: ViewStatus,
        payload: GetTopupMethodsPayload?,
        errorMessage: String?
    ) = GetTopupMethodsViewState(status, payload, errorMessage)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetTopupMethodsViewState) return false

        if (status !== other.status) return false
        // Uses GetTopupMethodsPayload.equals, so both the methods model and the userHasCard flag
        // must match.
        if (payload != other.payload) return false
        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // The payload hash already mixes in userHasCard, so states that differ only in that flag
        // get different hash codes.
        result = 31 * result + (payload?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "GetTopupMethodsViewState(status=$status, payload=$payload, errorMessage=$errorMessage)"
    }
}
