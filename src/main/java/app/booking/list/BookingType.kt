/*
 * Two plain values with no data; BookingState aliases this enum.
 */
package app.booking.list

/**
 * The tab of the bookings list a request or a page of results belongs to.
 */
enum class BookingType {
    UPCOMING,
    PAST
}
