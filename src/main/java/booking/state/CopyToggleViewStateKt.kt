/*
 * Moves a CopyToggleViewState to SUCCESS with a new payload and clears any error.
 */
package booking.state

import app.state.ViewState.ViewStatus.SUCCESS

fun CopyToggleViewState.toSuccess(
    payload: CopyToggleViewState.Payload,
): CopyToggleViewState = copy(
    status = SUCCESS,
    payload = payload,
    errorMessage = null,
)
