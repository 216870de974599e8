/*
 * Two constants with no fields, marked as a UiModel like the other screen enums.
 */
package app.ui.model

/**
 * How a rider gets to or from a station.
 */
enum class TravelMode : UiModel {
    WALKING, DRIVING
}
