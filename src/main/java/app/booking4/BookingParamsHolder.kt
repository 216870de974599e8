package app.booking4

import app.booking.model.BookingParameters
import app.booking.model.BookingParamsUpdate
import app.booking.model.LocationSelection
import app.logging.LogManager

/**
 * Holds one mutable BookingParameters; every access is synchronized on this instance, so reads and
 * updates never interleave.
 */
class BookingParamsHolder : BookingParamsStore {

    private var _bookingParameters: BookingParameters? = null

    @Synchronized
    override fun getBookingParameters(): BookingParameters {
        check(_bookingParameters != null) { "Booking parameters must be initialized first." }
        return _bookingParameters!!
    }

    @Synchronized
    override fun updateBookingParameters(paramsUpdate: BookingParamsUpdate) {
        // Updates require a prior initBookingParameters call; otherwise this throws
        // IllegalStateException.
        check(_bookingParameters != null) { "Booking parameters must be initialized first." }

        // A search update keeps origins but replaces radius and destinations; if location is null
        // it stays null. A dates update replaces the whole location, and may set it.
        _bookingParameters = when (paramsUpdate) {
            is BookingParamsUpdate.SearchParamsUpdate -> _bookingParameters!!.copy(
                location = _bookingParameters!!.location?.copy(
                    radiusKm = paramsUpdate.radiusKm, destinations = paramsUpdate.destinations
                ), adults = paramsUpdate.adults
            )

            is BookingParamsUpdate.DatesParamsUpdate -> _bookingParameters!!.copy(
                location = paramsUpdate.location,
                adults = paramsUpdate.adults
            )
        }
        LogManager.logd("marketplace booking parameters has been updated, value now: $_bookingParameters")
    }

    @Synchronized
    override fun initBookingParameters(
        origins: List<String>?,
        destinations: List<String>?,
        adults: Int,
        children: Int
    ) {
        // Init always overwrites any earlier value and resets radius to 0.
        _bookingParameters = BookingParameters(
            location = if (origins != null && destinations != null) {
                // Location is set only when both origins and destinations are given.
                LocationSelection(
                    originsCodes = origins,
                    destinations = destinations,
                    radiusKm = 0,
                )
            } else {
                null
            },
            adults = adults,
            children = children
        )
    }

    companion object
}
