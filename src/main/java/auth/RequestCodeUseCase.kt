/*
 * Maps the phone number and the share channel to their API forms and awaits the request. Failures
 * propagate as exceptions from await.
 */
package auth

import app.mapper3.ForgotSendOtpResponseMapper
import app.mapper3.OTPOptionMapper
import app.mapper3.PhoneNumberMapper
import app.model2.ForgotSendOtpItem
import app.model2.PhoneNumberItem
import app.model2.ShareChannel
import io.galvito.remote.api.ApiServiceInteractor

/**
 * Asks the API to send a verification code over the chosen channel. Only the password-reset
 * request answers with the retry time and attempt counters.
 */
class RequestCodeUseCase(private val api: ApiServiceInteractor) {

    /**
     * The response is not read; completing without an exception is the whole result.
     */
    suspend fun requestVerificationCode(phone: PhoneNumberItem, channel: ShareChannel) {
        api.requestPhoneVerificationCode(PhoneNumberMapper().toRemote(phone), OTPOptionMapper().mapFromItem(channel)).await()
    }

    /**
     * The reset response is converted into a ForgotSendOtpItem before it is returned.
     */
    suspend fun requestResetCode(phone: PhoneNumberItem, channel: ShareChannel): ForgotSendOtpItem =
        ForgotSendOtpResponseMapper().toDomain(
            api.requestSendOtp(PhoneNumberMapper().toRemote(phone), OTPOptionMapper().mapFromItem(channel)).await()
        )
}
