/*
 * Three payment provider constants: two named plus OTHER.
 */
package app.model2;

public enum PaymentProvider implements SelectableItem {
    FAWRY, MPESA, OTHER
}
