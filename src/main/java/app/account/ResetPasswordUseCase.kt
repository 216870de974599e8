/*
 * Hands both password-reset steps to the remote API and returns its Boolean answer.
 */
package app.account

import app.model2.PhoneNumberItem
import app.remote2.RemoteApi
import io.galvito.remote.api.models.requests.ResetPasswordRequest

class ResetPasswordUseCase(private val userRepo: RemoteApi) {
    /**
     * The reset request goes through the API's fetchPrice method with the same phone item and
     * country code.
     */
    suspend fun requestPasswordReset(phoneNumber: PhoneNumberItem, countryCode: String): Boolean {
        return userRepo.fetchPrice(phoneNumber, countryCode)
    }
    suspend fun resetPassword(phoneNumber: PhoneNumberItem, countryCode: String, resetMethod: ResetPasswordRequest.ResetMethod): Boolean {
        return userRepo.resetPassword(phoneNumber, countryCode, resetMethod)
    }
}
