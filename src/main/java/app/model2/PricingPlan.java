/*
 * Three pricing plan constants, typed as SelectableItem.
 */
package app.model2;

public enum PricingPlan implements SelectableItem {
    STANDARD, LEAN, PEAK;
}
