/*
 * Holds the reservations list screen state and moves it between loading, success and failure
 * through copy-based extension functions, each returning a new instance rather than changing the
 * receiver.
 */
package business.landing.viewmodel

import app.state.ViewState

data class ListReservationsViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: List<Any>? = null,
    override val errorMessage: String? = null
) : ViewState<List<Any>>(status, payload, errorMessage) {

    override fun toString(): String {
        return "ListReservationsViewState(status=$status, payload=$payload, errorMessage=$errorMessage)"
    }

}

/**
 * Keeps the current payload so rows already shown can stay visible while loading, and drops any
 * old error.
 */
fun ListReservationsViewState.withLoading(): ListReservationsViewState {
    return copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)
}

fun ListReservationsViewState.withSuccess(payload: List<Any>): ListReservationsViewState {
    return copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}

fun ListReservationsViewState.withFailure(errorMessage: String?) : ListReservationsViewState{
    return copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)
}
