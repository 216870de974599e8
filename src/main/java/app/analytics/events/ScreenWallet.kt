/*
 * Defines an analytics event, named "screen_wallet", for opening the wallet screen. It records the
 * balance amount, its currency and the entry point. The nested source enum maps each entry point
 * to its reported string, and equality and hashing cover all three fields.
 */
package app.analytics.events

import app.analytics.NamedItem

class ScreenWallet(
    val amount: Double,
    val currency: String,
    val source: WalletSource,
) : NamedItem("screen_wallet") {
    enum class WalletSource {
        DEEP_LINK,
        SIDE_MENU,
        DELETE_ACCOUNT_PAGE,
        WITHDRAW_CONSENT_PAGE,
        ;

        /**
         * The strings are written out explicitly. DEEP_LINK gives "deeplink" rather than
         * "deep_link", so they cannot be swapped for the lowercase constant names without changing
         * the output.
         */
        fun serialize(): String = when (this) {
            DEEP_LINK -> "deeplink"
            SIDE_MENU -> "side_menu"
            DELETE_ACCOUNT_PAGE -> "delete_account_page"
            WITHDRAW_CONSENT_PAGE -> "withdraw_consent_page"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenWallet) return false
        // Since amount is a non-null Double, != uses IEEE comparison. For example, 10.0 and 10.00
        // are the same value and compare equal.
        if (amount != other.amount) return false
        if (currency != other.currency) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        // Double.hashCode comes from the value's bit pattern, so equal amounts such as 10.0 and
        // 10.00 hash alike.
        var result = amount.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScreenWallet(amount=$amount, currency=$currency, source=$source)"
    }
}
