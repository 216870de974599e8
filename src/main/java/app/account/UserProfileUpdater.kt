/*
 * Forwards all the profile fields, including the referral code, to RemoteApi.signUp and returns
 * its result. The email may be null.
 */
package app.account

import app.model2.PhoneNumberItem
import app.remote2.RemoteApi

class UserProfileUpdater(private val userRepo: RemoteApi) {
    suspend fun updateProfile(name: String, email: String?, phone: PhoneNumberItem,
                              password: String, cityId: String, referralCode: String) =
        userRepo.signUp(name, email, phone, password, cityId, referralCode)
}
