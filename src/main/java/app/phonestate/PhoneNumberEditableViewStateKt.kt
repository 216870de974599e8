/*
 * Marks SUCCESS with the known editability and clears any error.
 */
package app.phonestate

import app.state.ViewState.ViewStatus

internal inline fun PhoneNumberEditableViewState.success(editable: Boolean) =
    copy(status = ViewStatus.SUCCESS, payload = editable, errorMessage = null)
