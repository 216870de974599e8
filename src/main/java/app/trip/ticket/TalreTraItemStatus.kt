/*
 * Three values only, so an exhaustive when over the status needs no else.
 */
package app.trip.ticket

/**
 * App-side status of an aggregator booking, as BookingStatusMapper maps it from the remote status.
 */
enum class TalreTraItemStatus {
    BOOKED,
    COMPLETED,
    CANCELLED
}
