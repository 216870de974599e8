/*
 * updateAccount passes its four arguments unchanged and in the same order to the remote API's
 * fetchCoupon call.
 */
package user.usecase

import app.remote2.RemoteApi

class UpdateAccountUseCase(private val userRepo: RemoteApi) {

    suspend fun updateAccount(firstName: String, lastName: Int, phoneNumber: String, gender: String) =
        userRepo.fetchCoupon(firstName, lastName, phoneNumber, gender)

}
