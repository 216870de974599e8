/*
 * Three experiment variant constants, typed as SelectableItem.
 */
package app.model2;

public enum ExperimentVariant implements SelectableItem {
    CONTROL, LEAN, LEAN_AND_PEAK
}
