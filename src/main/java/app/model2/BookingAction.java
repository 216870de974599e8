/*
 * Four booking-related action kinds, typed as SelectableItem values.
 */
package app.model2;

public enum BookingAction implements SelectableItem {
    CANCELLATION_SHEET,
    BROKEN_PROMISE,
    MODIFY,
    MISSED_BOOKING
}
