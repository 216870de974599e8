package io.galvito.presentation.features.booking.list

import app.booking.list.BookingType
import app.state.Named

sealed class ListBookingsIntent : Named {

    /**
     * Lists the bookings of one type
     * @property state - type of booking needed
     */
    data class ListBookings(val state: BookingType) : ListBookingsIntent()

    /**
     * Requests a further page of bookings of one type
     * @property offset - offset of the items to page from
     * @property limit - amount to page at a time
     * @property state - type of booking to page
     */
    data class PaginateBookings(
        val state: BookingType,
        val offset: Int,
        val limit: Int = 10
    ) : ListBookingsIntent()
}
