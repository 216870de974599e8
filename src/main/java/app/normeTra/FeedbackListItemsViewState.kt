package app.normeTra

import app.state.ViewState

/**
 * Payload is an untyped list of feedback rows; null before the first load.
 */
data class FeedbackListItemsViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: List<Any>? = null,
    override val errorMessage: String? = null,
) : ViewState<List<Any>>(status, payload, errorMessage)
