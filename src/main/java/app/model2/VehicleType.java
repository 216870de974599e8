/*
 * Four vehicle type constants, typed as SelectableItem.
 */
package app.model2;

public enum VehicleType implements SelectableItem {
    AC, NON_AC, BUS, CAR
}
