/*
 * A plain enum with two constants and no fields or methods.
 */
package app.booking.items

/**
 * The path a travel booking takes to choose seats: a seat count only, or seats picked on the
 * vehicle's seat map.
 */
enum class SeatSelectionFlow {
    COUNTER,
    SEAT_MAP
}
