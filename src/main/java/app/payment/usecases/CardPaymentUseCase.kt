package app.payment.usecases

import app.data.payment.PaymentRepository
import app.model2.PaymentCardType

class CardPaymentUseCase(private val paymentRepo: PaymentRepository) {
    /**
     * Passes every argument straight through to addNewCard unchanged; the result is whatever the
     * repository returns.
     */
    suspend operator fun invoke(orderId: String, cardId: String, tokenType: String, cardToken: String?, cardInfo: String, cardType: PaymentCardType) =
        paymentRepo.addNewCard(orderId, cardId, tokenType, cardToken, cardInfo, cardType)
}
