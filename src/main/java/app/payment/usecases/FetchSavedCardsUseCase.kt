package app.payment.usecases

import app.data.payment.PaymentRepository

class FetchSavedCardsUseCase(private val paymentRepo: PaymentRepository) {
    /**
     * Delegates to getPaymentConfiguration without any filtering or caching.
     */
    suspend operator fun invoke() =
        paymentRepo.getPaymentConfiguration()
}
