/*
 * Marks the focus state successful for the given field and clears any message.
 */
package app.autocomplete.state

import app.autocomplete.processor.PickupDropoffType
import app.state.ViewState.ViewStatus

fun FocusChangeViewState.toSuccess(payload: PickupDropoffType): FocusChangeViewState = copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
