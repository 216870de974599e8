/*
 * Sends a phone number, mapped to its API form, together with the code the rider typed, and awaits
 * the API's answer. Only the sign-up path has a side effect: the code id from the response is
 * handed to the requester before the response is returned.
 */
package auth

import app.account.UserVerificationRequester
import app.mapper3.PhoneNumberMapper
import app.model2.PhoneNumberItem
import io.galvito.remote.api.ApiServiceInteractor
import io.galvito.remote.api.models.requests.ResetPasswordRequest
import io.galvito.remote.api.models.responses.PhoneVerificationResponse
import io.galvito.remote.api.models.responses.ResetPasswordResponse

/**
 * Checks a verification code sent to a phone: a sign-up or phone-change code yields the
 * verification code id, which the session keeps for the sign-up that follows; a password-reset
 * code yields the reset token. API errors reach the caller.
 */
class BoundsMapper(private val api: ApiServiceInteractor, private val codeIds: UserVerificationRequester) {

    /**
     * also runs only after await returns, so a failed API call records no code id.
     */
    suspend fun verifyCode(phone: PhoneNumberItem, code: String): PhoneVerificationResponse =
        api.verifyPhone(PhoneNumberMapper().toRemote(phone), code).await()
            .also { codeIds.sendVerification(it.verificationCodeId) }

    /**
     * No side effects: the reset response is returned as the API gave it.
     */
    suspend fun verifyResetCode(
        phone: PhoneNumberItem,
        code: String,
        method: ResetPasswordRequest.ResetMethod
    ): ResetPasswordResponse =
        api.verifyOtpForResetPassword(PhoneNumberMapper().toRemote(phone), code, method).await()
}
