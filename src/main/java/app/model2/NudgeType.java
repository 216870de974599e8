/*
 * Four nudge type constants, typed as SelectableItem.
 */
package app.model2;

public enum NudgeType implements SelectableItem {
    PICKUP_DROPOFF,
    MAP_TOGGLE_VIEW_NUDGE,
    BOOKING_DETAILS_TRIP_TIME,
    HOME_SCREEN
}
