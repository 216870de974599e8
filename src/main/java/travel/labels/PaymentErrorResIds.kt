/*
 * Maps each add-card failure category to the string resource id of its on-screen error message.
 * Many categories share an id, and the grouping differs from the message keys in
 * PaymentErrorMessages.
 */
package travel.labels

import app.resources.Strings
import app.ui.model.AddCardFailureUiModel

/**
 * Map failureCategory: app.ui.model.AddCardFailureUiModel.AddCardFailureCategory -> errorMessageResId: kotlin.Int?
 */
class PaymentErrorResIds {
    /**
     * The return type is nullable, but every branch yields a resource id, so this code never
     * returns null.
     */
    fun errorMessageResId(model: AddCardFailureUiModel.AddCardFailureCategory): Int? {
        // No else branch, so a new category must be listed here before the code compiles.
        return when (model) {
            AddCardFailureUiModel.AddCardFailureCategory.BANK_DECLINED -> Strings.add_card_error_bank_declined
            // BANK_PAYMENT_SETTINGS reuses the bank-declined text, while its two withdraw variants
            // below get their own strings.
            AddCardFailureUiModel.AddCardFailureCategory.BANK_PAYMENT_SETTINGS -> Strings.add_card_error_bank_declined
            AddCardFailureUiModel.AddCardFailureCategory.BANK_PAYMENT_SETTINGS_MAX_WITHDRAW_AMOUNT -> Strings.add_card_error_max_withdraw_amount
            AddCardFailureUiModel.AddCardFailureCategory.BANK_PAYMENT_SETTINGS_MAX_WITHDRAW_FREQUENCY -> Strings.add_card_error_max_withdraw_frequency
            AddCardFailureUiModel.AddCardFailureCategory.BANK_SYSTEM_ERROR -> Strings.add_card_error_bank_system
            AddCardFailureUiModel.AddCardFailureCategory.BIN_COUNTRY_NOT_ACCEPTED -> Strings.add_card_error_country_not_accepted
            AddCardFailureUiModel.AddCardFailureCategory.BIN_IN_BLACKLIST -> Strings.add_card_error_blocked
            AddCardFailureUiModel.AddCardFailureCategory.BIN_NOT_IN_WHITELIST -> Strings.add_card_error_bin_not_in_whitelist
            // Country-based refusals share one message, and IP_NOT_ACCEPTED below uses it as well,
            // whereas PaymentErrorMessages gives IP_NOT_ACCEPTED its own IP key.
            AddCardFailureUiModel.AddCardFailureCategory.COUNTRY_IP_NOT_ACCEPTED -> Strings.add_card_error_country_not_accepted
            AddCardFailureUiModel.AddCardFailureCategory.EXPIRED_CARD -> Strings.add_card_error_expired_card
            // FRAUD_CARD shows the bank-declined text, whereas PaymentErrorMessages gives it a
            // separate fraud key.
            AddCardFailureUiModel.AddCardFailureCategory.FRAUD_CARD -> Strings.add_card_error_bank_declined
            AddCardFailureUiModel.AddCardFailureCategory.INCORRECT_CARD_DETAILS -> Strings.add_card_error_incorrect_card_details
            AddCardFailureUiModel.AddCardFailureCategory.INCORRECT_PIN -> Strings.add_card_error_incorrect_pin
            AddCardFailureUiModel.AddCardFailureCategory.INSUFFICENT_FUNDS -> Strings.add_card_error_insufficient_funds
            AddCardFailureUiModel.AddCardFailureCategory.IP_BLACKLISTED -> Strings.add_card_error_blocked
            AddCardFailureUiModel.AddCardFailureCategory.IP_NOT_ACCEPTED -> Strings.add_card_error_country_not_accepted
            AddCardFailureUiModel.AddCardFailureCategory.PAYMENT_GATEWAY_ERROR -> Strings.add_card_error_payment_gateway
            // RISK_CHECK_FAILED shares the blocked text with BIN_IN_BLACKLIST and IP_BLACKLISTED.
            AddCardFailureUiModel.AddCardFailureCategory.RISK_CHECK_FAILED -> Strings.add_card_error_blocked
            AddCardFailureUiModel.AddCardFailureCategory.UNKOWN -> Strings.add_card_error_unknown
        }
    }
}
