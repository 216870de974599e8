/*
 * Marks the ETA update slice successful with the given EtaUpdate and clears any previous error
 * message.
 */
package app.booking.details

import app.state.ViewState
import app.ui.model.EtaUpdate

fun BookingDetailsViewState.ETAUpdateViewState.setSuccess(payload: EtaUpdate): BookingDetailsViewState.ETAUpdateViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
