/*
 * Passes a saved payment type to the remote API's submitPayment and returns its result unchanged.
 */
package app.user.usecase2

import app.model2.SavedPaymentType
import app.remote2.RemoteApi

class FetchUserUseCase(private val userRepo: RemoteApi) {
    suspend fun fetchUser(paymentType: SavedPaymentType) = userRepo.submitPayment(paymentType)


}
