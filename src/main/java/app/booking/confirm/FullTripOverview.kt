/*
 * A plain enum with three constants and no fields or methods.
 */
package app.booking.confirm

/**
 * Which part of the trip the map overview frames: the pick-up, the drop-off or the whole route.
 */
enum class FullTripOverview {
    PICKUP,
    DROP_OFF,
    FULL
}
