/*
 * Seventeen currency code constants, typed as SelectableItem.
 */
package app.model2;

public enum CurrencyCode implements SelectableItem {
    EGP, USD, KES, PKR, AED, JOD, SAR, INR, MYR, IDR, BRL, ARS, CLP, GBP, EUR, MXN, KWD
}
