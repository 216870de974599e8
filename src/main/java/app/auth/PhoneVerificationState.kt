/*
 * Defines the closed set of results that a phone verification flow can emit; each result is a
 * PhoneVerificationState and so also an Outcome. Most operations get their own nested sealed group
 * with loading, success and error-like variants, so a `when` over one group can be exhaustive.
 * Remote config values and the help button delay are flat data classes, because they only ever
 * carry a value.
 */
package app.auth

import app.state.Outcome
import app.ui.model.PhoneNumber
import app.ui.model.SocialLoginProvider

sealed class PhoneVerificationState: Outcome {


    sealed class CountriesResult : PhoneVerificationState() {
        object Loading : CountriesResult()
        /**
         * Elements are typed Any, so consumers must cast each entry to use it.
         */
        data class Success(val countriesList: ArrayList<Any>) : CountriesResult()
        object Failure : CountriesResult()
    }

    data class GetRemoteConfigValuesResult(
        val resendOTPTimerInSeconds: Long,
        val isPhoneVerificationOptionsEnabled: Boolean,
        val resendOTPOptionsOrder: List<Any>
    ) : PhoneVerificationState()

    data class GetHelpButtonRevealDelayResult(
        val delayInSeconds: Long
    ) : PhoneVerificationState()


    sealed class UserInfo : PhoneVerificationState() {
        object Empty : UserInfo()
        data class Success(
            val phone: PhoneNumber,
            val socialProviderUsed: SocialLoginProvider?
        ) : UserInfo() {
            /**
             * Overrides the generated text only so it prints the name UserInfoResult instead of
             * Success; equals and hashCode are still generated from both fields.
             */
            override fun toString(): String {
                return "UserInfoResult(phone=$phone, socialProviderUsed=$socialProviderUsed)"
            }
        }
    }

    sealed class RemainingTimeResult : PhoneVerificationState() {
        object Idle : RemainingTimeResult()
        object Loading : RemainingTimeResult()
        /**
         * isAttemptBlocked is nullable but defaults to false, so callers that omit it get false,
         * while an explicit null must still be handled by readers.
         */
        data class Success(val remainingTime: String?, val isAttemptBlocked: Boolean? = false) :
            RemainingTimeResult()

        data class Error(val throwable: Throwable) : RemainingTimeResult()
    }

    sealed class ValidationResult : PhoneVerificationState() {
        object Idle : ValidationResult()
        object Loading : ValidationResult()
        /**
         * Every field has a default, so Success() alone is a valid all-false result;
         * isBusinessOnlyFlow defaults to null rather than false, leaving it unset unless a caller
         * supplies it.
         */
        data class Success(
            val isValidPhone: Boolean = false,
            val hasValidEmail: Boolean = false,
            val verificationCode: String = "",
            val isForgotPassword: Boolean = false,
            val isUpdatingPhoneOnly: Boolean = false,
            val hasValidName: Boolean = false,
            val isBusinessOnlyFlow: Boolean? = null
        ) : ValidationResult()

        data class Error(val throwable: Throwable) : ValidationResult()
    }
}
