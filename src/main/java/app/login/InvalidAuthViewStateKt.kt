/*
 * Marks an InvalidAuthViewState as succeeded, setting the Unit payload and clearing the message.
 */
package app.login

import app.state.ViewState.ViewStatus

internal inline fun InvalidAuthViewState.withSuccess(): InvalidAuthViewState =
    copy(status = ViewStatus.SUCCESS, data = Unit, message = null)
