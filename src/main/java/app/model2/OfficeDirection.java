/*
 * Trip direction relative to the office, either from it or to it.
 */
package app.model2;

public enum OfficeDirection implements SelectableItem {
    FROM_OFFICE, TO_OFFICE
}
