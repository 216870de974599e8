/*
 * Forwards seven card and address values unchanged, in the same order, to the repository's
 * tokenizeCard and returns its result; only cardNumber may be null.
 */
package app.payment.usecases

import app.data.payment.PaymentRepository

class SaveCardUseCase(private val paymentRepo: PaymentRepository) {
    suspend operator fun invoke(cardType: String, cardNumber: String?, cardExpiry: String, cardCVC: String, countryCode: String, iban: String, address1: String) =
        paymentRepo.tokenizeCard(cardType, cardNumber, cardExpiry, cardCVC, countryCode, iban, address1)
}
