/*
 * Holds the status, list and error of loading NormeTraOption entries. Each extension below returns
 * a changed copy rather than mutating, so callers must keep the returned value.
 */
package app.normeTra

import app.state.ViewState
import app.state.ViewState.ViewStatus
import ratingoptions.NormeTraOption

data class NormeTraOptionsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: List<NormeTraOption>? = null,
    override val errorMessage: String? = null,
) : ViewState<List<NormeTraOption>>(
    status = status,
    payload = payload,
    errorMessage = errorMessage,
)

/**
 * Keeps the current list, so a failed reload still shows the earlier data next to the message.
 */
fun NormeTraOptionsViewState.toFailure(errorMessage: String?): NormeTraOptionsViewState {
    return copy(
        status = ViewStatus.FAILURE,
        payload = payload,
        errorMessage = errorMessage,
    )
}

/**
 * Clears any old error but keeps the list shown while loading.
 */
fun NormeTraOptionsViewState.toLoading(): NormeTraOptionsViewState {
    return copy(
        status = ViewStatus.LOADING,
        payload = payload,
        errorMessage = null,
    )
}

/**
 * Replaces the list wholesale and clears the error.
 */
fun NormeTraOptionsViewState.toSuccess(payload: List<NormeTraOption>): NormeTraOptionsViewState {
    return copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null,
    )
}
