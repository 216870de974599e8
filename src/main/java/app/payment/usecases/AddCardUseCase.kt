package app.payment.usecases

import app.data.payment.PaymentRepository

class AddCardUseCase(private val paymentRepo: PaymentRepository) {
    /**
     * Passes all nine fields to authTransaction in the same order they are declared here.
     */
    suspend operator fun invoke(cardType: String, cardNumber: String, cardExpiry: String, cardCVC: String, countryCode: String, iban: String, address1: String, address2: String, zipCode: String?) =
        paymentRepo.authTransaction(cardType, cardNumber, cardExpiry, cardCVC, countryCode, iban, address1, address2, zipCode)
}
