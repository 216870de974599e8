/*
 * Marks the banner state successful with the given show value and nulls its third property.
 */
package app.booking.viewstate

import app.state.ViewState.ViewStatus

fun SuccessfulBookedViewState.BookingAwarenessBannerShowViewState.withSuccess(show: Boolean) =
        copy(ViewStatus.SUCCESS, show, null)
