/*
 * Two service tiers, premium and economy, as SelectableItem.
 */
package app.model2;

public enum ServiceTier implements SelectableItem {
    PREMIUM, ECONOMY
}
