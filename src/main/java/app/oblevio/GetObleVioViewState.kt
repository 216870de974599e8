/*
 * Holds the request state for fetching an ObleVio list: a status, an optional wrapped remote
 * response and an error message, starting idle and empty.
 */
package app.oblevio

import app.state.ViewState
import app.state.ViewState.ViewStatus
import io.galvito.remote.api.models.responses.home.oblevio.ObleVioListRemote

data class GetObleVioViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: ObleVioPayload? = null,
    override val errorMessage: String? = null
) : ViewState<GetObleVioViewState.ObleVioPayload>(status, payload, errorMessage) {

    val data: ObleVioPayload? get() = payload
    val message: String? get() = errorMessage

    /**
     * Equality, hash and text depend only on the wrapped response, so two payloads around equal
     * responses compare equal.
     */
    class ObleVioPayload(val response: ObleVioListRemote) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ObleVioPayload) return false
            return response == other.response
        }

        override fun hashCode(): Int = response.hashCode()

        override fun toString(): String = "Payload(response=$response)"
    }
}
