/*
 * BOTH answers true to both checks, so a BOTH station counts as pickup and as dropoff.
 */
package app.ui.model

/**
 * Whether a station serves pickup, dropoff or both.
 */
enum class DeliveryModeModel : UiModel {
    PICKUP, DROPOFF, BOTH;

    fun isPickup(): Boolean = this == PICKUP || this == BOTH

    fun isDropoff(): Boolean = this == DROPOFF || this == BOTH
}
