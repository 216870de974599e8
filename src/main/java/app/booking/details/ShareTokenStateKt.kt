/*
 * Status changes for the share-trip slice, whose payload is the ShareTripTokenRemote response
 * stored as it is. collectShareToken calls them. Failure and loading keep the previous token, and
 * success replaces it and clears the error.
 */
package app.booking.details

import app.state.ViewState
import io.galvito.remote.api.models.responses.ShareTripTokenRemote

fun BookingDetailsViewState.ShareTripViewState.setFailure(errorMessage: String?): BookingDetailsViewState.ShareTripViewState =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)

fun BookingDetailsViewState.ShareTripViewState.setLoading(): BookingDetailsViewState.ShareTripViewState =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

fun BookingDetailsViewState.ShareTripViewState.setSuccess(payload: ShareTripTokenRemote): BookingDetailsViewState.ShareTripViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
