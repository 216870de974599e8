/*
 * Four plain values; a when over them needs no else.
 */
package app.seating

/** How a labeled seat of the seat map stands for the rider (Seat.LabeledSeat.getAvailability). */
enum class SeatAvailability {
    AVAILABLE,
    SELECTED,
    UNAVAILABLE,
    BELONGS_TO_OTHER_FARE_CLASS
}
