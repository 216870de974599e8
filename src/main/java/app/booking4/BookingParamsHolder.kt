/*
 * Keeps one BookingParameters value behind the instance lock, and initBookingParameters must set
 * it before any read or update, or check throws IllegalStateException. Each update replaces the
 * whole value with a copy rather than changing it in place.
 */
package app.booking4

import app.mapper4.ServiceLocator
import app.ui.form.BookingDomain
import app.ui.form.UiFieldItem
import booking.model.BookingParameters
import booking.model.BookingParamsUpdate
import booking.model.LocationSelection
import app.logging.LogManager

class BookingParamsHolder : BookingParamsStore {

    private var _bookingParameters: BookingParameters? = null

    @Synchronized
    override fun getBookingParameters(): BookingParameters {
        check(_bookingParameters != null) { "Booking parameters must be initialized first." }
        return _bookingParameters!!
    }

    @Synchronized
    override fun updateBookingParameters(paramsUpdate: BookingParamsUpdate) {
        check(_bookingParameters != null) { "Booking parameters must be initialized first." }

        // Search updates keep the rest of the value and only remap passengers through the shared
        // domain mapper; if locationSelection is null, the ?.copy leaves it null and the form
        // fields are dropped.
        _bookingParameters = when (paramsUpdate) {
            is BookingParamsUpdate.SearchParamsUpdate -> _bookingParameters!!.copy(
                locationSelection = _bookingParameters!!.locationSelection?.copy(
                    passengers = paramsUpdate.formFields.map { ServiceLocator.bookingDomainMapper.toDomain(it) }
                )
            )

            is BookingParamsUpdate.DatesParamsUpdate -> _bookingParameters!!.copy(
                locationSelection = paramsUpdate.locationSelection,
                seatsCount = paramsUpdate.seatsCount
            )
        }
        LogManager.log("marketplace booking parameters has been updated, value now: $_bookingParameters")
    }

    @Synchronized
    override fun initBookingParameters(
        origins: List<UiFieldItem>?,
        destinations: List<BookingDomain>?,
        adults: Int,
        children: Int
    ) {
        // Calling this again overwrites any earlier value, including updates already applied.
        _bookingParameters = BookingParameters(
            locationSelection = if (origins != null && destinations != null) {
                LocationSelection(
                    passengerDetails = origins,
                    passengers = destinations,
                    seatsCount = 0,
                )
            } else {
                null
            },
            seatsCount = adults,
            maxPassengers = children
        )
    }

    companion object
}
