package app.oblevio

import app.state.ViewState
import app.state.ViewState.ViewStatus

// The payload is never kept by this state (null goes to the super constructor); it always reads
// as null, so data, equality, hash and toString ignore the payload entirely.
class GetSavedHomeAndWorkVisibilityViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    payload: VisibilityPayload? = null,
    override val errorMessage: String? = null
) : ViewState<GetSavedHomeAndWorkVisibilityViewState.VisibilityPayload>(status, null, errorMessage) {

    val data: Any? get() = payload
    val message: String? get() = errorMessage

    abstract class VisibilityPayload

    /**
     * Hand-written because this is not a data class; two states with equal status and message are
     * equal even when built with different payloads.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetSavedHomeAndWorkVisibilityViewState) return false
        return status == other.status && payload == other.payload &&
            message == other.message
    }

    /**
     * Uses the same fields as equals, so equal instances share a hash code.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (payload?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "GetSavedHomeAndWorkVisibilityViewState(status=$status, payload=${payload}, errorMessage=$message)"
}
