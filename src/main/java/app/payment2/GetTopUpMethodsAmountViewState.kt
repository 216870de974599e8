/*
 * Immutable state carrying an untyped List payload, a status and an optional error message; the
 * matching Kt setters derive new states from it via copy.
 */
package app.payment2

import app.state.ViewState

class GetTopUpMethodsAmountViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: List<*>? = null,
    override val errorMessage: String? = null
) : ViewState<List<*>>(status, payload, errorMessage) {

    fun copy(
        status: ViewStatus,
        payload: List<*>?,
        errorMessage: String?
    ) = GetTopUpMethodsAmountViewState(status, payload, errorMessage)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetTopUpMethodsAmountViewState) return false

        if (status !== other.status) return false
        // List equality compares elements in order, so two states holding different list instances
        // with the same items are equal.
        if (payload != other.payload) return false
        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // A list's hash is built from its elements, which keeps hashCode consistent with the
        // element-wise equals above.
        result = 31 * result + (payload?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "GetTopUpMethodsAmountViewState(status=$status, payload=$payload, errorMessage=$errorMessage)"
    }
}
