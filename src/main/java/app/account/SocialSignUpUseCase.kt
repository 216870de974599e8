package app.account

import app.model2.PhoneNumberItem
import app.model2.SocialLoginProvider
import app.remote2.RemoteApi

class SocialSignUpUseCase(private val userRepo: RemoteApi) {
    suspend fun registerUser(token: String, phone: PhoneNumberItem, provider: SocialLoginProvider, email: String, name: String): AuthItem {
        // The repository takes email before provider, which differs from this method's parameter
        // order.
        return userRepo.submitForm(token, phone, email, provider, name)
    }
}
