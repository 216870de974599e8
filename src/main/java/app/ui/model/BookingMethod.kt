/*
 * Two booking methods, REGULAR and ON_SPOT, carried as a UiModel.
 */
package app.ui.model

/**
 * How a trip can be booked.
 */
enum class BookingMethod : UiModel {
    REGULAR, ON_SPOT
}
