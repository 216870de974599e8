/*
 * Stop kinds in which BOTH counts as both a pickup and a dropoff, so isPickup and isDropoff each
 * return true for it.
 */
package app.model2;

public enum TripStopType implements SelectableItem {
    PICKUP, DROPOFF, BOTH;

    public final boolean isDropoff() {
        return this == DROPOFF || this == BOTH;
    }

    public final boolean isPickup() {
        return this == PICKUP || this == BOTH;
    }

    public final boolean isPickupAndDropoff() {
        return this == BOTH;
    }
}
