/*
 * Three payment methods: cash, card, or OTHER.
 */
package app.model2;

public enum PaymentMethod implements SelectableItem {
    CASH, CARD, OTHER
}
