/*
 * Three availability states, each usable where a SelectableItem is expected.
 */
package app.model2;

public enum AvailabilityStatus implements SelectableItem {
    HIGH_DEMAND, FULLY_BOOKED, VACANT
}
