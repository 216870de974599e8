/*
 * Sixteen payment option constants, typed as SelectableItem.
 */
package app.model2;

public enum PaymentOption implements SelectableItem {
    CASH, CARD, MPESA, VALU, WALLET, APPLE_PAY, BANK_INSTALLMENTS, SOUHOOLA, AMAN, FORSA, PREMIUM, CONTACT, HALAN, SYMPL, KIOSK, INSTAPAY
}
