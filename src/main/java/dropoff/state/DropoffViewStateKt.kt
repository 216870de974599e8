/*
 * Copy helpers move the state to failure while keeping old data, or to success while clearing the
 * message.
 */
package dropoff.state

import app.state.ViewState.ViewStatus

fun DropoffViewState.withError(message: String?) = copy(
    status = ViewStatus.FAILURE,
    data = data,
    message = message
)

fun DropoffViewState.withPayload(payload: Payload) = copy(
    status = ViewStatus.SUCCESS,
    data = payload,
    message = null
)
