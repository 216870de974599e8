/*
 * Seventeen external service types. Their names overlap PaymentMethodType2, but the two enums are
 * distinct types.
 */
package app.ui.model

/**
 * Types of external payment services.
 */
enum class PaymentMethodType3 : UiModel {
    ORANGE_POINTS, MPESA, FAWRY, OTHER, VALU, WALLET, APPLE_PAY, BANK_INSTALLMENTS, SOUHOOLA,
    AMAN, FORSA, PREMIUM, CONTACT, HALAN, SYMPL, KIOSK, INSTAPAY
}
