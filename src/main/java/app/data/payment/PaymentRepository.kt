/*
 * Declares every payment operation as a suspend function, so callers need a coroutine, and each
 * returns an app model or an API response type. ApplicationComponent creates one implementation
 * lazily over the shared API interactor and hands that same instance to the top-up, card, voucher,
 * package, booking and payment-method screens.
 */
package app.data.payment

import app.model2.AuthTransactionItem
import app.model2.PaymentCardType
import app.model2.PaymentMethodItem
import app.model2.PriceItem
import app.model2.TokenizeCardItem
import app.model2.VoucherValidationItem
import app.model2.WalletTopupMethodsItem
import cymevan.TravelPaymentConfigItem
import io.galvito.remote.api.models.requests.travel.payment.AuthorizeCardResponse
import io.galvito.remote.api.models.responses.AddCardResponse
import io.galvito.remote.api.models.responses.PaymentConfigurationRemote

/** Cards, payment methods, wallet top-up and vouchers; PaymentRemoteDataSource serves it from the API. */
interface PaymentRepository {

    /**
     * Only maskedPanData may be null; the card's subtype travels as a PaymentCardType.
     */
    suspend fun addNewCard(
        paymobId: String,
        token: String,
        maskedPan: String,
        maskedPanData: String?,
        merchantId: String,
        cardSubtype: PaymentCardType
    ): AddCardResponse

    suspend fun authorizeCard(id: String?): AuthorizeCardResponse

    suspend fun setDefaultPaymentMethod(method: PaymentMethodItem)

    suspend fun removePaymentMethod(methodId: String)

    suspend fun getPaymentMethods(): List<PaymentMethodItem>

    suspend fun getWalletTopupMethods(): WalletTopupMethodsItem

    suspend fun getPaymentConfiguration(): PaymentConfigurationRemote

    suspend fun tokenizeCard(
        pan: String,
        documentId: String?,
        cardholderName: String,
        expiryMonth: String,
        expiryYear: String,
        orderId: String,
        paymentToken: String
    ): TokenizeCardItem

    /**
     * Takes the full card data with CVC, email, order id and payment token; only documentId is
     * optional.
     */
    suspend fun authTransaction(
        cardNumber: String,
        cardNameHolder: String,
        expiryMonth: String,
        expiryYear: String,
        cvc: String,
        email: String,
        paymentToken: String,
        orderId: String,
        documentId: String?
    ): AuthTransactionItem

    suspend fun validateOrangeVoucher(voucherNumber: String): VoucherValidationItem

    /**
     * The voucher argument is a VoucherValidationItem, the type the validation call above returns.
     */
    suspend fun redeemOrangeVoucher(voucher: VoucherValidationItem, password: String): PriceItem

    /**
     * promoCode and seatsIDs may be null; numberOfSeats is passed separately from the seat id
     * list.
     */
    suspend fun getTravelTripPaymentConfig(
        tripId: String,
        pickupStationId: String,
        dropoffStationId: String,
        promoCode: String?,
        fareClassId: String,
        numberOfSeats: Int,
        seatsIDs: List<String>?
    ): TravelPaymentConfigItem
}
