/*
 * Implements PaymentRepository by forwarding each call to ApiServiceInteractor, converting between
 * domain models and remote types with mappers taken from ServiceLocator. Most methods await the
 * interactor's result and then pass it through a mapper; some return the awaited response unmapped
 * or discard it. No state is kept beyond the injected interactor, so the calls need no particular
 * order.
 */
package app.data.payment

import app.mapper3.ServiceLocator
import app.model2.PaymentCardType
import app.model2.PaymentMethodItem
import app.model2.VoucherValidationItem
import io.galvito.remote.api.ApiServiceInteractor

class PaymentRemoteDataSource(private val apiServiceInteractor: ApiServiceInteractor) : PaymentRepository {

    /**
     * The card subtype is converted to its remote form before sending, and the awaited response is
     * returned without any mapping.
     */
    override suspend fun addNewCard(
        paymobId: String,
        token: String,
        maskedPan: String,
        maskedPanData: String?,
        merchantId: String,
        cardSubtype: PaymentCardType
    ) = apiServiceInteractor.addNewCard(paymobId, token, maskedPan, maskedPanData, merchantId, ServiceLocator.paymentCardTypeMapper.toRemote(cardSubtype)).await()

    /**
     * This is the only method here that does not await: the interactor's result is returned as is,
     * and a null id is passed through unchanged.
     */
    override suspend fun authorizeCard(id: String?) = apiServiceInteractor.authorizeCard(id)

    /**
     * The method is converted with paymentMethodMapper.toRemote; the awaited response is
     * discarded, so the function returns Unit.
     */
    override suspend fun setDefaultPaymentMethod(method: PaymentMethodItem) {
        apiServiceInteractor.setDefaultPaymentMethod(ServiceLocator.paymentMethodMapper.toRemote(method)).await()
    }

    override suspend fun removePaymentMethod(methodId: String) {
        apiServiceInteractor.removePaymentMethod(methodId).await()
    }

    /**
     * Each remote entry is mapped to a domain item one at a time, keeping the response order; an
     * empty response gives an empty list.
     */
    override suspend fun getPaymentMethods(): List<PaymentMethodItem> = apiServiceInteractor.getPaymentMethods().await().map { ServiceLocator.paymentMethodMapper.toDomain(it) }

    override suspend fun getWalletTopupMethods() = ServiceLocator.walletTopupMethodsMapper.toWalletTopupMethodsModel(apiServiceInteractor.getWalletTopupMethods().await())

    /**
     * Returns the awaited configuration without passing it through any mapper.
     */
    override suspend fun getPaymentConfiguration() = apiServiceInteractor.getPaymentConfiguration().await()

    /**
     * Card details are sent as given; only the awaited tokenization response passes through a
     * mapper.
     */
    override suspend fun tokenizeCard(
        pan: String,
        documentId: String?,
        cardholderName: String,
        expiryMonth: String,
        expiryYear: String,
        orderId: String,
        paymentToken: String
    ) = ServiceLocator.tokenizeCardResponseMapper.toDomain(
        apiServiceInteractor.tokenize(
            pan,
            documentId,
            cardholderName,
            expiryMonth,
            expiryYear,
            orderId,
            paymentToken
        ).await()
    )


    override suspend fun authTransaction(
        cardNumber: String,
        cardNameHolder: String,
        expiryMonth: String,
        expiryYear: String,
        cvc: String,
        email: String,
        paymentToken: String,
        orderId: String,
        documentId: String?
    ) = apiServiceInteractor.authTransaction(
        cardNumber,
        cardNameHolder,
        expiryMonth,
        expiryYear,
        cvc,
        email,
        paymentToken,
        orderId,
        documentId
    ).await().let { ServiceLocator.authTransactionMapper.toDomain(it) }

    override suspend fun validateOrangeVoucher(voucherNumber: String) = ServiceLocator.voucherValidationMapper.toModel(apiServiceInteractor.validateOrangeVoucher(voucherNumber).await())

    /**
     * The voucher item is mapped back to its remote form; of the response, only the points field
     * is kept, converted by priceMapper.
     */
    override suspend fun redeemOrangeVoucher(voucher: VoucherValidationItem, password: String) = apiServiceInteractor.redeemOrangeVoucher(
        ServiceLocator.voucherValidationMapper.mapFromItem(voucher), password
    ).await().let { ServiceLocator.priceMapper.toDomain(it.points) }

    /**
     * promoCode may be null and is forwarded as is; numberOfSeats and seatsIDs are sent
     * without any check that they agree.
     */
    override suspend fun getTravelTripPaymentConfig(
        tripId: String,
        pickupStationId: String,
        dropoffStationId: String,
        promoCode: String?,
        fareClassId: String,
        numberOfSeats: Int,
        seatsIDs: List<String>?
    ) = ServiceLocator.travelPaymentConfigMapper.fromModel(
            apiServiceInteractor.getTravelTripPaymentConfig(
                tripId, pickupStationId, dropoffStationId, promoCode, fareClassId, numberOfSeats, seatsIDs
            ).await()

    )
}
