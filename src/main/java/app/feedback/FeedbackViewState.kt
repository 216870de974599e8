package app.feedback

import app.state.ViewState
import app.state.ViewState.ViewStatus

/**
 * Holds status, payload and error message in its own fields so equality and copies are based on
 * those three values alone.
 */
class FeedbackViewState(
    private val status: ViewStatus = ViewStatus.IDLE,
    private val payload: FeedbackPayload? = null,
    private val errorMessage: String? = null
) : ViewState<FeedbackPayload>(status, payload, errorMessage) {
    override fun getStatus(): ViewStatus = status

    override fun getData(): FeedbackPayload? = payload

    override fun getMessage(): String? = errorMessage

    /**
     * Each argument defaults to the current value, so callers change only the fields they name.
     */
    fun copyWith(
        status: ViewStatus = getStatus(),
        payload: FeedbackPayload? = getData(),
        errorMessage: String? = getMessage()
    ) = FeedbackViewState(status, payload, errorMessage)

    /**
     * Compares the status, data and message getters, so two states with the same three values are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackViewState) return false

        if (status != other.status) return false
        if (data != other.data) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetFeedbackViewState(status=$status, payload=$data, errorMessage=$message)"
    }
}
