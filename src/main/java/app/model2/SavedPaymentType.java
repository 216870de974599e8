/*
 * Two kinds of saved payment: card or MPESA.
 */
package app.model2;

public enum SavedPaymentType implements SelectableItem {
    CARD, MPESA;
}
