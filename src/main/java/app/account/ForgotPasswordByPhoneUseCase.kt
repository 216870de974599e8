/*
 * Passes the forgot-password item unchanged to the remote API's fetchRequest and returns nothing.
 */
package app.account

import app.model2.ForgotPasswordItem
import app.remote2.RemoteApi

class ForgotPasswordByPhoneUseCase(private val userRepo: RemoteApi) {
    suspend fun saveUserProfile(countryItem: ForgotPasswordItem) {
        userRepo.fetchRequest(countryItem)
    }
}
