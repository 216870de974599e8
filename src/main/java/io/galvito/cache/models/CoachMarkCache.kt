/*
 * Lists coach mark identifiers; each constant's key string equals its own constant name.
 */
package io.galvito.cache.models

enum class CoachMarkCache(val key: String) {
    PICKUP_DROPOFF("PICKUP_DROPOFF"),
    MAP_TOGGLE_VIEW_NUDGE("MAP_TOGGLE_VIEW_NUDGE"),
    BOOKING_DETAILS_TRIP_TIME("BOOKING_DETAILS_TRIP_TIME"),
    HOME_SCREEN("HOME_SCREEN")
}
