/*
 * Three gender constants, typed as SelectableItem like the other enums.
 */
package app.model2;

public enum Gender implements SelectableItem {
    MALE, FEMALE, OTHER
}
