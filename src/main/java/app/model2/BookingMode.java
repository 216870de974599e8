/*
 * Two booking modes, regular or on-spot, typed as SelectableItem.
 */
package app.model2;

public enum BookingMode implements SelectableItem {
    REGULAR, ON_SPOT
}
