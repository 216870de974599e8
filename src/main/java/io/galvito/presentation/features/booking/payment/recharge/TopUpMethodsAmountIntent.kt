/*
 * Actions for a top-up amount screen: fetch amounts for a payment method, or submit an amount with
 * data specific to that method.
 */
package io.galvito.presentation.features.booking.payment.recharge

import app.ui.model.PhoneNumber
import app.ui.model.PriceUiModel
import app.payment2.PaymentMethod
import app.state.Named

sealed class TopUpMethodsAmountIntent : Named {

    data class GetTopUpMethodsAmountIntent(val topUpMethod: PaymentMethod) : TopUpMethodsAmountIntent()

    data class AddTopUpMethodsAmount(val data: PaymentMethodData, val amount: PriceUiModel) :
        TopUpMethodsAmountIntent()

    /**
     * MpesaData carries a phone number and CardData a card id, matching the chosen method.
     */
    sealed class PaymentMethodData {
        data class MpesaData(val phoneNumber: PhoneNumber) : PaymentMethodData()
        data class CardData(val cardId: String) : PaymentMethodData()
    }
}
