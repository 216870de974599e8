package app.account

import app.model2.PhoneNumberItem
import app.remote2.RemoteApi

class UserProfileUpdater(private val userRepo: RemoteApi) {
    suspend fun updateProfile(firstName: String, lastName: String, phoneNumber: PhoneNumberItem,
                              profileId: String, token: String, email: String) =
        userRepo.signUp(firstName, lastName, phoneNumber, profileId, token, email)
}
