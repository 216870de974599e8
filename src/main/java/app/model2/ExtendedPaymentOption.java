/*
 * Seventeen payment option constants, a set distinct from PaymentOption's sixteen.
 */
package app.model2;

public enum ExtendedPaymentOption implements SelectableItem {
    ORANGE_POINTS, MPESA, FAWRY, OTHER, VALU,
    WALLET, APPLE_PAY, BANK_INSTALLMENTS, SOUHOOLA,
    AMAN, FORSA, PREMIUM, CONTACT, HALAN, SYMPL, KIOSK, INSTAPAY
}
