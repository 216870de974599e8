package app.ui.model

/**
 * Whether a station serves pickup, dropoff or both.
 */
enum class DeliveryModeModel : UiModel {
    PICKUP, DROPOFF, BOTH
}
