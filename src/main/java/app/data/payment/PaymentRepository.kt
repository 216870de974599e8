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

    suspend fun addNewCard(
        cardNumber: String,
        expiryMonth: String,
        expiryYear: String,
        cvv: String,
        cardholderName: String,
        type: PaymentCardType
    ): AddCardResponse

    suspend fun authorizeCard(id: String?): AuthorizeCardResponse

    suspend fun setDefaultPaymentMethod(method: PaymentMethodItem)

    suspend fun removePaymentMethod(methodId: String)

    suspend fun getPaymentMethods(): List<PaymentMethodItem>

    suspend fun getWalletTopupMethods(): WalletTopupMethodsItem

    suspend fun getPaymentConfiguration(): PaymentConfigurationRemote

    suspend fun tokenizeCard(
        cardNumber: String,
        expirationMonth: String,
        expirationYear: String,
        securityCode: String,
        cardHolderName: String?,
        addressLine1: String?,
        city: String?
    ): TokenizeCardItem

    suspend fun authTransaction(
        accessToken: String,
        accessSecret: String,
        authCode: String,
        cardReference: String,
        amount: String,
        currencyCode: String,
        description: String,
        returnUrl: String,
        cssTemplate: String
    ): AuthTransactionItem

    suspend fun validateOrangeVoucher(voucherNumber: String): VoucherValidationItem

    suspend fun redeemOrangeVoucher(voucher: VoucherValidationItem, password: String): PriceItem

    suspend fun getTravelTripPaymentConfig(
        tripId: String,
        selectedPickupLocation: String,
        selectedDropoffLocation: String,
        flightId: String,
        flightDate: String?,
        bookedSeats: Int,
        selectedPassengersId: List<String>
    ): TravelPaymentConfigItem
}
