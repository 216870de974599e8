/*
 * Two map focus modes: fit to bounds or centre on one location.
 */
package app.model2;

public enum MapFocusMode implements SelectableItem {
    BOUNDS, LOCATION
}
