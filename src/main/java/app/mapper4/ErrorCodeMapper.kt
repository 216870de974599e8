/*
 * Turns an acquirer response code string into an AddCardFailureCategory through a fixed lookup
 * table. Several codes share one category, for example BANK_DECLINED, FRAUD_CARD or
 * BANK_SYSTEM_ERROR. Codes of three digits lead to the IP, BIN and risk categories. Callers such
 * as the add-card failure mapper pass the raw code and keep it beside the category this returns.
 */
package app.mapper4

import app.ui.model.AddCardFailureUiModel.AddCardFailureCategory
import app.ui.model.UiModel

/**
 * Only toModel does a lookup here. It accepts a nullable code, so a transaction item whose
 * response code is absent can still be mapped without a check beforehand.
 */
class ErrorCodeMapper : Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any = toDomain(model as AddCardFailureCategory)
    fun toDomain(model: AddCardFailureCategory): String {
        throw UnsupportedOperationException()
    }

    /**
     * Matching compares whole strings only, with no trimming, padding or numeric parsing. So "05"
     * gives BANK_DECLINED, while "5" or " 05" gives UNKOWN. Likewise the single-digit "3" gives
     * PAYMENT_GATEWAY_ERROR, but "03" is not in the table and gives UNKOWN. Both "13" and "131"
     * lead to BANK_PAYMENT_SETTINGS_MAX_WITHDRAW_AMOUNT, which shows that a category can span
     * codes of different lengths.
     */
    fun toModel(code: String?): AddCardFailureCategory {
        // A null code matches no branch and falls to else, returning UNKOWN, as does "00" or any
        // code not listed. A when expression takes its first matching branch. So moving a code to
        // a new category means changing its existing line, because a second entry for that code
        // placed lower down would never be reached.
        return when (code) {
            "01" -> AddCardFailureCategory.BANK_DECLINED
            "02" -> AddCardFailureCategory.BANK_DECLINED
            "05" -> AddCardFailureCategory.BANK_DECLINED
            "06" -> AddCardFailureCategory.BANK_DECLINED
            "09" -> AddCardFailureCategory.BANK_DECLINED
            "10" -> AddCardFailureCategory.BANK_DECLINED
            "21" -> AddCardFailureCategory.BANK_DECLINED
            "3" -> AddCardFailureCategory.PAYMENT_GATEWAY_ERROR
            "04" -> AddCardFailureCategory.FRAUD_CARD
            "07" -> AddCardFailureCategory.FRAUD_CARD
            "34" -> AddCardFailureCategory.FRAUD_CARD
            "35" -> AddCardFailureCategory.FRAUD_CARD
            "36" -> AddCardFailureCategory.FRAUD_CARD
            "37" -> AddCardFailureCategory.FRAUD_CARD
            "41" -> AddCardFailureCategory.FRAUD_CARD
            "43" -> AddCardFailureCategory.FRAUD_CARD
            "59" -> AddCardFailureCategory.FRAUD_CARD
            "67" -> AddCardFailureCategory.FRAUD_CARD
            "12" -> AddCardFailureCategory.INCORRECT_CARD_DETAILS
            "14" -> AddCardFailureCategory.INCORRECT_CARD_DETAILS
            "15" -> AddCardFailureCategory.INCORRECT_CARD_DETAILS
            "20" -> AddCardFailureCategory.INCORRECT_CARD_DETAILS
            "25" -> AddCardFailureCategory.INCORRECT_CARD_DETAILS
            "26" -> AddCardFailureCategory.INCORRECT_CARD_DETAILS
            "27" -> AddCardFailureCategory.INCORRECT_CARD_DETAILS
            "56" -> AddCardFailureCategory.INCORRECT_CARD_DETAILS
            "82" -> AddCardFailureCategory.INCORRECT_CARD_DETAILS
            "13" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS_MAX_WITHDRAW_AMOUNT
            "61" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS_MAX_WITHDRAW_AMOUNT
            "16" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "19" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "22" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "23" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "24" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "28" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "29" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "30" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "47" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "48" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "49" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "50" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "68" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "71" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "72" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "73" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "76" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "77" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "78" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "79" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "80" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "81" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "83" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "84" -> AddCardFailureCategory.BANK_SYSTEM_ERROR
            "17" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "18" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "31" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "32" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "38" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "39" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "40" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "42" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "44" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "45" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "46" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "52" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "53" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "57" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "58" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "60" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "62" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "63" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "64" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "66" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "69" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "70" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "74" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "75" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS
            "33" -> AddCardFailureCategory.EXPIRED_CARD
            "54" -> AddCardFailureCategory.EXPIRED_CARD
            "51" -> AddCardFailureCategory.INSUFFICENT_FUNDS
            "55" -> AddCardFailureCategory.INCORRECT_PIN
            "65" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS_MAX_WITHDRAW_FREQUENCY
            "111" -> AddCardFailureCategory.COUNTRY_IP_NOT_ACCEPTED
            "112" -> AddCardFailureCategory.COUNTRY_IP_NOT_ACCEPTED
            "113" -> AddCardFailureCategory.IP_NOT_ACCEPTED
            "114" -> AddCardFailureCategory.IP_BLACKLISTED
            "121" -> AddCardFailureCategory.BIN_COUNTRY_NOT_ACCEPTED
            "123" -> AddCardFailureCategory.BIN_NOT_IN_WHITELIST
            "124" -> AddCardFailureCategory.BIN_IN_BLACKLIST
            "131" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS_MAX_WITHDRAW_AMOUNT
            "141" -> AddCardFailureCategory.BANK_PAYMENT_SETTINGS_MAX_WITHDRAW_AMOUNT
            "153" -> AddCardFailureCategory.RISK_CHECK_FAILED
            "154" -> AddCardFailureCategory.RISK_CHECK_FAILED
            "201" -> AddCardFailureCategory.RISK_CHECK_FAILED
            "202" -> AddCardFailureCategory.RISK_CHECK_FAILED
            else -> AddCardFailureCategory.UNKOWN
        }
    }
}
