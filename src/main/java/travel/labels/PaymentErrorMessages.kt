/*
 * Maps each add-card failure category to a fixed message key string, with several categories
 * sharing one key.
 */
package travel.labels

import app.ui.model.AddCardFailureUiModel
import app.ui.model.AddCardFailureUiModel.AddCardFailureCategory.*

/**
 * Map failureCategory: app.ui.model.AddCardFailureUiModel.AddCardFailureCategory -> errorMessageKey: String
 */
class PaymentErrorMessages {
    // Expression-bodied when with no else, so the return type is inferred as String and every
    // category must appear.
    fun errorMessageKey(model: AddCardFailureUiModel.AddCardFailureCategory) = when(model) {
        BIN_NOT_IN_WHITELIST, BIN_IN_BLACKLIST -> "PAYMENT_BIN_NOT_ALLOWED"
        BIN_COUNTRY_NOT_ACCEPTED -> "PAYMENT_BIN_COUNTRY_NOT_ALLOWED"
        COUNTRY_IP_NOT_ACCEPTED -> "PAYMENT_IP_COUNTRY_NOT_ALLOWED"
        INSUFFICENT_FUNDS -> "PAYMENT_INSUFFICIENT_FUNDS"
        EXPIRED_CARD -> "PAYMENT_EXPIRED_CARD"
        INCORRECT_CARD_DETAILS, INCORRECT_PIN -> "PAYMENT_INCORRECT_DETAILS"
        BANK_DECLINED -> "PAYMENT_BANK_DECLINED"
        PAYMENT_GATEWAY_ERROR -> "PAYMENT_GATEWAY_ERROR"
        RISK_CHECK_FAILED -> "PAYMENT_FRAUD_RISK"
        // All three bank settings categories collapse to one key here, unlike PaymentErrorResIds,
        // which gives the withdraw limits their own strings.
        BANK_PAYMENT_SETTINGS -> "PAYMENT_BANK_SETTINGS_ERROR"
        BANK_PAYMENT_SETTINGS_MAX_WITHDRAW_AMOUNT -> "PAYMENT_BANK_SETTINGS_ERROR"
        BANK_PAYMENT_SETTINGS_MAX_WITHDRAW_FREQUENCY -> "PAYMENT_BANK_SETTINGS_ERROR"
        BANK_SYSTEM_ERROR -> "PAYMENT_BANK_SYSTEM_ERROR"
        // Both IP categories give the same key.
        IP_NOT_ACCEPTED -> "PAYMENT_IP_NOT_ALLOWED"
        IP_BLACKLISTED -> "PAYMENT_IP_NOT_ALLOWED"
        FRAUD_CARD -> "PAYMENT_FRAUD_CARD"
        UNKOWN -> "PAYMENT_GENERIC_ERROR"
    }
}
