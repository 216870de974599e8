/*
 * Defines the closed set of phone-verification outcomes as an Outcome: a top-level Idle, a
 * ResendEvent family for the resend step, and a VerificationResultEvent family for the
 * verification result. Because the classes are sealed, a when over either family can be exhaustive
 * without an else.
 */
package app.login

import app.model2.PhoneNumberItem
import app.model2.UserInfoItem
import app.state.Outcome

internal sealed class VerificationEvent: Outcome {

    object Idle : VerificationEvent()

    sealed class ResendEvent: VerificationEvent() {
        object ResendSuccess : ResendEvent()

        object ResendIdle : ResendEvent()

        object ResendPending : ResendEvent()

        /**
         * Data-class equality compares the throwable, which keeps identity equality, so two Errors
         * are equal only when they wrap the same instance.
         */
        data class Error(val throwable: Throwable) : ResendEvent()
    }

    sealed class VerificationResultEvent: VerificationEvent() {

        object Pending : VerificationResultEvent()

        data class Success(
            val isVerified: Boolean,
            val userInfoItem: UserInfoItem,
            val phoneNumber: PhoneNumberItem,
            val isBusinessOnlyFlow: Boolean
        ) : VerificationResultEvent()

        object Unverified : VerificationResultEvent()

        /**
         * This is a separate type from ResendEvent.Error; matching one does not catch the other.
         */
        data class Error(val throwable: Throwable) : VerificationResultEvent()
    }
}
