/*
 * Pairs the available wallet top-up methods with a flag for whether the user has a card, with
 * equality and hashing over both.
 */
package app.payment2

import app.ui.model.WalletTopupMethodsUiModel

class GetTopupMethodsPayload(
    val walletTopupMethods: WalletTopupMethodsUiModel,
    val userHasCard: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetTopupMethodsPayload) return false

        if (walletTopupMethods != other.walletTopupMethods) return false
        if (userHasCard != other.userHasCard) return false

        return true
    }

    override fun hashCode(): Int {
        var result = walletTopupMethods.hashCode()
        // The flag adds 1 or 0, so a methods hash of 5 gives 156 when true and 155 when false.
        result = 31 * result + if (userHasCard) 1 else 0

        return result
    }

    override fun toString(): String {
        return "GetTopupMethodsPayload(walletTopupMethods=$walletTopupMethods, userHasCard=$userHasCard)"
    }
}
