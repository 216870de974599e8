package io.galvito.presentation.features.booking.payment.recharge

import app.ui.model.MinoVioSummaryRequestUiModel
import app.state.Named

sealed class TopupMethodsIntent : Named {

    /**
     * This [TopupMethodsIntent] is used to get the available payments methods for users to top up their wallets
     */
    object GetWalletTopupMethodsIntent : TopupMethodsIntent()

    /**
     * This [TopupMethodsIntent] is used to authorize a card
     */
    data class AuthorizeCardIntent(val cardId: String?) : TopupMethodsIntent()

    /**
     * This [TopupMethodsIntent] is used to get the available payments methods for booking private bus
     */
    data class GetMinoVioPaymentMethodsIntent(val minoVioRequest: MinoVioSummaryRequestUiModel) :
        TopupMethodsIntent()
}
