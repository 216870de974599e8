/*
 * Sends the given language item through the remote API's sendOtp and returns nothing.
 */
package app.usecases

import app.model2.LanguageItem
import app.remote2.RemoteApi

class UserUpdateUseCase(private val userRepo: RemoteApi) {

    suspend fun updateUser(language: LanguageItem) {
        userRepo.sendOtp(language)
    }

}
