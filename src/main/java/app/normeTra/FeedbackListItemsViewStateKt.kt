/*
 * Only a success transition is defined here. It sets the option list and clears any error.
 */
package app.normeTra

import app.state.ViewState
import app.ui.model.NestableFeedbackOptionUiModel

fun FeedbackListItemsViewState.withSuccess(payload: List<NestableFeedbackOptionUiModel>) =
    copy(
        status = ViewState.ViewStatus.SUCCESS,
        errorMessage = null,
        payload = payload,
    )
