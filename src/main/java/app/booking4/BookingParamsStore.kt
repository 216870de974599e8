/*
 * A contract to read, update and initialise one booking's parameters; implementations decide where
 * they are kept.
 */
package app.booking4

import app.ui.form.BookingDomain
import app.ui.form.UiFieldItem
import booking.model.BookingParameters
import booking.model.BookingParamsUpdate

/** Keeps the parameters of the marketplace booking being confirmed (see [BookingParamsHolder]). */
interface BookingParamsStore {

    fun getBookingParameters(): BookingParameters

    fun updateBookingParameters(paramsUpdate: BookingParamsUpdate)

    /**
     * The origin and destination lists may be null.
     */
    fun initBookingParameters(
        origins: List<UiFieldItem>?,
        destinations: List<BookingDomain>?,
        adults: Int,
        children: Int
    )
}
