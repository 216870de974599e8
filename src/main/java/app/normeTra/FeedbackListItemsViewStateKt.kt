package app.normeTra

import app.state.ViewState

/**
 * Only a success transition exists here; it clears any error.
 */
fun FeedbackListItemsViewState.withSuccess(payload: List<Any>) =
    copy(
        status = ViewState.ViewStatus.SUCCESS,
        errorMessage = null,
        payload = payload,
    )
