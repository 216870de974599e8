/*
 * Pairs a failure category with an optional acqResponse string for a failed add-card attempt.
 */
package app.ui.model

data class AddCardFailureUiModel(
    val acqResponse: String?,
    val addCardFailureCategory: AddCardFailureCategory
): UiModel {
    /**
     * Also a UiModel, so a category can be passed around on its own. The constants cover bank,
     * BIN, country and IP, card data, gateway and risk causes, plus UNKOWN.
     */
    enum class AddCardFailureCategory: UiModel {
        BANK_DECLINED,
        BANK_PAYMENT_SETTINGS,
        BANK_PAYMENT_SETTINGS_MAX_WITHDRAW_AMOUNT,
        BANK_PAYMENT_SETTINGS_MAX_WITHDRAW_FREQUENCY,
        BANK_SYSTEM_ERROR,
        BIN_NOT_IN_WHITELIST,
        BIN_IN_BLACKLIST,
        BIN_COUNTRY_NOT_ACCEPTED,
        COUNTRY_IP_NOT_ACCEPTED,
        EXPIRED_CARD,
        FRAUD_CARD,
        INCORRECT_CARD_DETAILS,
        INCORRECT_PIN,
        INSUFFICENT_FUNDS,
        IP_BLACKLISTED,
        IP_NOT_ACCEPTED,
        PAYMENT_GATEWAY_ERROR,
        RISK_CHECK_FAILED,
        UNKOWN
    }
}
