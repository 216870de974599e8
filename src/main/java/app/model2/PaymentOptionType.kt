/*
 * Lists the payment option kinds as a selectable enum.
 */
package app.model2

/**
 * The kind of a payment option the server offers; EBANX has no UI type of its own.
 */
enum class PaymentOptionType : SelectableItem {
    /**
     * The order differs from PaymentMethodType, so ordinals do not line up between the two.
     */
    CASH, CARD, FAWRY, EBANX, MPESA, VALU, HALAN, SYMPL, APPLE_PAY, WALLET, SOUHOOLA, AMAN, FORSA,
    CONTACT, INSTAPAY, BANK_INSTALLMENTS, PREMIUM, KIOSK
}
