/*
 * Six trip categories, including an UNKNOWN constant.
 */
package app.model2;

public enum TripCategory implements SelectableItem {
    REGULAR,
    EVENT,
    TRAVEL,
    BUSINESS,
    CUSTOM,
    UNKNOWN
}
