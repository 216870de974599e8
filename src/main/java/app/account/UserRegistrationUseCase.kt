package app.account

import app.model2.PhoneNumberItem
import app.remote2.RemoteApi

class UserRegistrationUseCase(private val userRepo: RemoteApi) {
    suspend fun registerUser(firstName: String, lastName: String, phoneNumber: PhoneNumberItem,
                             profileId: String, token: String) =
        userRepo.signUp(firstName, lastName, phoneNumber, profileId, token)
}
