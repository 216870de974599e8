/*
 * Two travel modes, walking or driving, as SelectableItem.
 */
package app.model2;

public enum TravelMode implements SelectableItem {
    WALKING, DRIVING
}
