package app.data.payment

import app.mapper3.ServiceLocator
import app.model2.PaymentCardType
import app.model2.PaymentMethodItem
import app.model2.VoucherValidationItem
import io.galvito.remote.api.ApiServiceInteractor

/**
 * Every call here suspends until the remote call completes; a failed await surfaces to the caller,
 * since nothing here catches it.
 */
class PaymentRemoteDataSource(private val apiServiceInteractor: ApiServiceInteractor) : PaymentRepository {

    /**
     * The card type is mapped to its remote form before sending; the other fields pass through
     * unchanged.
     */
    override suspend fun addNewCard(
        cardNumber: String,
        expiryMonth: String,
        expiryYear: String,
        cvv: String,
        cardholderName: String,
        type: PaymentCardType
    ) = apiServiceInteractor.addNewCard(cardNumber, expiryMonth, expiryYear, cvv, cardholderName, ServiceLocator.paymentCardTypeMapper.toRemote(type)).await()

    /**
     * Unlike the other calls, the result is returned without await, so the caller gets the
     * interactor's own return type.
     */
    override suspend fun authorizeCard(id: String?) = apiServiceInteractor.authorizeCard(id)

    override suspend fun setDefaultPaymentMethod(method: PaymentMethodItem) {
        apiServiceInteractor.setDefaultPaymentMethod(ServiceLocator.itemMapper.toRemote(method)).await()
    }

    override suspend fun removePaymentMethod(methodId: String) {
        apiServiceInteractor.removePaymentMethod(methodId).await()
    }

    /**
     * An empty remote list gives an empty list; each item is mapped to the domain model one by
     * one.
     */
    override suspend fun getPaymentMethods(): List<PaymentMethodItem> = apiServiceInteractor.getPaymentMethods().await().map { ServiceLocator.itemMapper.toDomain(it) }

    override suspend fun getWalletTopupMethods() = ServiceLocator.walletTopupMethodsMapper.toWalletTopupMethodsModel(apiServiceInteractor.getWalletTopupMethods().await())

    override suspend fun getPaymentConfiguration() = apiServiceInteractor.getPaymentConfiguration().await()

    override suspend fun tokenizeCard(
        cardNumber: String,
        expirationMonth: String,
        expirationYear: String,
        securityCode: String,
        cardHolderName: String?,
        addressLine1: String?,
        city: String?
    ) = ServiceLocator.tokenizeCardResponseMapper.toDomain(
        apiServiceInteractor.tokenize(
            cardNumber,
            expirationMonth,
            expirationYear,
            securityCode,
            cardHolderName,
            addressLine1,
            city
        ).await()
    )


    /**
     * All nine arguments are forwarded in the same order as declared, so reordering parameters
     * here changes what the server receives.
     */
    override suspend fun authTransaction(
        accessToken: String,
        accessSecret: String,
        authCode: String,
        cardReference: String,
        amount: String,
        currencyCode: String,
        description: String,
        returnUrl: String,
        cssTemplate: String
    ) = apiServiceInteractor.authTransaction(
        accessToken,
        accessSecret,
        authCode,
        cardReference,
        amount,
        currencyCode,
        description,
        returnUrl,
        cssTemplate
    ).await().let { ServiceLocator.authTransactionMapper.toDomain(it) }

    override suspend fun validateOrangeVoucher(voucherNumber: String) = ServiceLocator.voucherValidationMapper.toModel(apiServiceInteractor.validateOrangeVoucher(voucherNumber).await())

    /**
     * Only the points from the redeem response reach the mapper; the rest of the response is
     * dropped.
     */
    override suspend fun redeemOrangeVoucher(voucher: VoucherValidationItem, password: String) = apiServiceInteractor.redeemOrangeVoucher(
        ServiceLocator.voucherValidationMapper.toRemote(voucher), password
    ).await().let { ServiceLocator.redeemVoucherMapper.toDomain(it.points) }

    /**
     * flightDate may be null and is forwarded as is; bookedSeats and selectedPassengersId are sent
     * without any check that they agree.
     */
    override suspend fun getTravelTripPaymentConfig(
        tripId: String,
        selectedPickupLocation: String,
        selectedDropoffLocation: String,
        flightId: String,
        flightDate: String?,
        bookedSeats: Int,
        selectedPassengersId: List<String>
    ) = ServiceLocator.travelPaymentConfigMapper.fromTravelPaymentConfig(
            apiServiceInteractor.getTravelTripPaymentConfig(
                tripId, selectedPickupLocation, selectedDropoffLocation, flightId, flightDate, bookedSeats, selectedPassengersId
            ).await()

    )
}
