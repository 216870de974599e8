/*
 * Three trip punctuality outcomes, typed as SelectableItem.
 */
package app.model2;

public enum TripPunctuality implements SelectableItem {
    ON_TIME,
    DELAYED,
    FAILED;
}
