/*
 * Submits a phone number through RemoteApi and returns the reply cast to ValidateResponse.
 */
package io.galvito.usecases.authentication

import io.galvito.remote.api.errors.ResponseError
import app.model2.PhoneNumberItem
import app.remote2.RemoteApi
import io.galvito.remote.api.models.responses.ValidateResponse

class RemoteVerifyPhoneUseCase(private val userRepo: RemoteApi) {
    /**
     * Singleton, so callers can match this error by identity or type.
     */
    object GuestUserNotRegisteredException : ResponseError.ApiErrorException(
        errorCode = "GUEST_USER_NOT_REGISTERED",
        httpStatusCode = 403
    )

    /**
     * The cast throws if submitPhoneNumber returns null or any other type.
     */
    suspend fun verifyPhone(phoneNumber: PhoneNumberItem) = userRepo.submitPhoneNumber(phoneNumber) as ValidateResponse
}
