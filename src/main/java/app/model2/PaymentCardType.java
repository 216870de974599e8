/*
 * Three card type constants: two named brands plus OTHER.
 */
package app.model2;

public enum PaymentCardType implements SelectableItem {
    VISA, MASTERCARD, OTHER
}
