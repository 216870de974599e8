/*
 * Two constants, one for each end of the trip, with no fields of their own.
 */
package app.ui.model

/**
 * Which station of a trip the user is picking.
 */
enum class StationSelectionType : UiModel {
    SELECTING_PICKUP, SELECTING_DROPOFF
}
