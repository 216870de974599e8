/*
 * Status changes for the unavailable ride location banner slice. Failure records the message and
 * loading clears it, and both keep the current payload, so a banner already loaded survives a
 * refresh. Success swaps in a new payload and clears the error.
 */
package app.booking.details

import app.state.ViewState

fun BookingDetailsViewState.UnAvailableRideLocationBannerConfigViewState.setFailure(errorMessage: String?): BookingDetailsViewState.UnAvailableRideLocationBannerConfigViewState =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)

fun BookingDetailsViewState.UnAvailableRideLocationBannerConfigViewState.setLoading(): BookingDetailsViewState.UnAvailableRideLocationBannerConfigViewState =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

fun BookingDetailsViewState.UnAvailableRideLocationBannerConfigViewState.setSuccess(payload: BookingDetailsViewState.UnAvailableRideLocationBannerPayload): BookingDetailsViewState.UnAvailableRideLocationBannerConfigViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
