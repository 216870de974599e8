/*
 * Two field kinds, free input or selection, as SelectableItem.
 */
package app.model2;

public enum FieldType implements SelectableItem {
    INPUT, SELECT
}
