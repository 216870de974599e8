/*
 * Adds no caching or mapping of its own; any exception from PaymentRepository reaches the caller.
 */
package app.wallet

import app.data.payment.PaymentRepository
import app.model2.WalletTopupMethodsItem

/**
 * The ways the rider can top up the wallet, as the server offers them now.
 */
class GetWalletTopupMethodsUseCase(private val paymentRepository: PaymentRepository) {

    suspend operator fun invoke(): WalletTopupMethodsItem = paymentRepository.getWalletTopupMethods()
}
