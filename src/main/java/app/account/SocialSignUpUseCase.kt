package app.account

import app.model2.PhoneNumberItem
import app.model2.SocialLoginProvider
import app.model2.User
import app.remote2.RemoteApi

class SocialSignUpUseCase(private val userRepo: RemoteApi) {
    suspend fun socialSignUp(token: String, phone: PhoneNumberItem, provider: SocialLoginProvider, email: String?, cityId: String): User {
        // The repository takes the city id in its name slot and email last, and answers with the
        // signed-up user.
        return userRepo.signUpWithProvider(token, phone, cityId, provider, email) as User
    }
}
