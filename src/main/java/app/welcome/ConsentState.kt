/*
 * Sealed set of results a consent step can report: reset, dismissed, a final Result, or a phone
 * verification state. Because the hierarchy is sealed, a when over it needs no else branch.
 */
package app.welcome

import app.model2.SocialLoginProvider
import app.state.Outcome

sealed class ConsentState : Outcome {

    object Reset : ConsentState()
    object Dismissed : ConsentState()

    sealed class Result : ConsentState() {
        /**
         * isBusinessOnlyFlow is nullable here but non-null in
         * LoginViewState.LoginPayload.SuccessVerifiedPhone, so any mapping between the two must
         * pick a value for null.
         */
        data class Success(
            val isVerified: Boolean,
            val socialProvider: SocialLoginProvider,
            val isBusinessOnlyFlow: Boolean?,
            val isPackagesFeatureFlagEnabled: Boolean,
        ) : Result()

        object Cancelled : Result()
        object Skipped : Result()
        data class ConsentWithdrawn(val token: String, val socialProvider: SocialLoginProvider) : Result()

        data class Error(val throwable: Throwable) : Result()
    }

    sealed class PhoneState : ConsentState() {
        object Pending : PhoneState()
        object Verified : PhoneState()
        object Expired : PhoneState()
    }
}
