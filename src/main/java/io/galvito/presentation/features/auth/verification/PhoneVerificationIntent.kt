/*
 * Defines, as a sealed hierarchy, every request the phone verification feature can make, so a
 * `when` over it can be exhaustive; the data-free requests are singleton objects.
 */
package io.galvito.presentation.features.auth.verification

import app.state.Named
import app.ui.model.MessagingChannel
import app.ui.model.PhoneNumber

sealed class PhoneVerificationIntent : Named {
    /**
     * Its purpose uses the enum nested in SubmitVerificationCode, so a code request and its later
     * submission share the same set of purposes.
     */
    data class RequestVerificationCode(
        val otpOption: MessagingChannel,
        val purpose: SubmitVerificationCode.VerificationPurpose
    ) : PhoneVerificationIntent()
    data class SubmitVerificationCode(
        val phoneNumberUiModel: PhoneNumber,
        val code: String,
        val purpose: VerificationPurpose
    ) : PhoneVerificationIntent() {
        enum class VerificationPurpose{
            COMPLETE_AUTH_BASIC, COMPLETE_AUTH_FB, FORGOT_PASSWORD, COMPLETE_AUTH_APPLE,
            COMPLETE_AUTH_GOOGLE, UPDATE_USER_PHONE, VERIFY_USER_OLD_PHONE
        }
    }
    object GetFeatureFlags: PhoneVerificationIntent()
    object GetUserInfo: PhoneVerificationIntent()
    data class GetCountriesIntent(
            val phoneNumber: String,
            val countryCode: String
    ) : PhoneVerificationIntent()
}
