/*
 * Registers a user by passing the name, optional email, phone, password and city id to
 * RemoteApi.signUp, with no referral code.
 */
package app.account

import app.model2.PhoneNumberItem
import app.remote2.RemoteApi

class UserRegistrationUseCase(private val userRepo: RemoteApi) {
    suspend fun registerUser(name: String, email: String?, phone: PhoneNumberItem,
                             password: String, cityId: String) =
        userRepo.signUp(name, email, phone, password, cityId)
}
