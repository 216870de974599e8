package app.bookings

import app.booking.list.BookingType

/**
 * The bookings tab (upcoming or past) under the name the business bookings code uses.
 */
typealias BookingState = BookingType
