/*
 * Holds the state of the feedback option list: a status that starts at IDLE, a nullable list of
 * nestable options, and an error message.
 */
package app.normeTra

import app.state.ViewState
import app.ui.model.NestableFeedbackOptionUiModel

data class FeedbackListItemsViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: List<NestableFeedbackOptionUiModel>? = null,
    override val errorMessage: String? = null,
) : ViewState<List<NestableFeedbackOptionUiModel>>(status, payload, errorMessage)
