/*
 * Turns a payment-config request into a RequestResult, so callers branch on Success or Error
 * instead of catching API errors themselves.
 */
package app.payment4

import app.data.payment.PaymentRepository
import cymevan.TravelPaymentConfigItem
import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError

class PaymentInteractor(private val paymentRepo: PaymentRepository) {
    suspend fun requestPayment(
        bookingId: String,
        currency: String,
        paymentMethodId: String,
        returnUrl: String?,
        promoCode: String,
        amount: Int,
        items: List<String>?,
    ): RequestResult<TravelPaymentConfigItem> {
        // Only ResponseError.ApiErrorException becomes RequestResult.Error; any other exception
        // propagates to the caller. All seven arguments reach the repository in the received
        // order, and returnUrl and items may be null.
        try {
            val config = paymentRepo.getTravelTripPaymentConfig(bookingId, currency, paymentMethodId, returnUrl, promoCode, amount, items)
            return RequestResult.Success(
                config
            )
        } catch (exception: ResponseError.ApiErrorException) {
            return RequestResult.Error(exception)
        }
    }
}
