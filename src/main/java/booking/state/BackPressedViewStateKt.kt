/*
 * Extension functions that return copies of a BackPressedViewState moved to SUCCESS or FAILURE.
 */
package booking.state

import app.state.ViewState.ViewStatus.FAILURE
import app.state.ViewState.ViewStatus.SUCCESS

fun BackPressedViewState.toSuccess(
    payload: BackPressedViewState.Payload,
): BackPressedViewState = copy(
    status = SUCCESS,
    payload = payload,
    errorMessage = null,
)

/**
 * Keeps the current payload, so the counts from an earlier success remain next to the error.
 */
fun BackPressedViewState.toFailure(errorMessage: String?): BackPressedViewState = copy(
    status = FAILURE,
    payload = payload,
    errorMessage = errorMessage,
)
