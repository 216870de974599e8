/*
 * Holds the feedback screen's status, payload and error message as a value that changes only by
 * building a new instance with copyWith; equality and hashing cover exactly those three fields.
 */
package app.feedback

import app.state.ViewState
import app.state.ViewState.ViewStatus

class FeedbackViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: FeedbackPayload? = null,
    override val errorMessage: String? = null
) : ViewState<FeedbackPayload>(status, payload, errorMessage) {
    /**
     * Each argument defaults to the current value, so callers name only the fields that change.
     */
    fun copyWith(
        status: ViewStatus = this.status,
        payload: FeedbackPayload? = this.payload,
        errorMessage: String? = this.errorMessage
    ) = FeedbackViewState(status, payload, errorMessage)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackViewState) return false

        if (status != other.status) return false
        if (payload != other.payload) return false
        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // A null field hashes as 0, matching equals, which treats two nulls as equal.
        result = 31 * result + (payload?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetFeedbackViewState(status=$status, payload=${payload}, errorMessage=${errorMessage})"
    }
}
