/*
 * State types for the older sign-in screen. Each wraps a status, a payload and an error message,
 * and starts IDLE and empty.
 */
package authphone

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.state.ViewState2
import app.ui.model.Country
import app.ui.model.SocialLoginProvider

/** The older sign-in screen's state: social log-in, the country found, the deactivation notice, consent removal. */
data class AuthPhoneCollapsedViewState(
    val socialLoginState: SocialLoginViewState = SocialLoginViewState(),
    val countryState: CountryResultViewState = CountryResultViewState(),
    val deactivationState: DeactivationViewState = DeactivationViewState(),
    val withdrawConsentState: WithdrawConsentResultViewState = WithdrawConsentResultViewState()
) : ViewState2

/** Where a social log-in leads: signed in, a number to verify or to give, or an account waiting for deletion. */
data class SocialLoginViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Result? = null,
    override val errorMessage: String? = null
) : ViewState<SocialLoginViewState.Result>(status, payload, errorMessage) {
    /**
     * SocialSignIn chooses the case from the log-in response and the stored account.
     */
    sealed class Result {
        /** [loginData]: the packages feature is on for the rider (a cached deep link to packages opens directly). */
        data class LoggedIn(val provider: SocialLoginProvider, val isBusiness: Boolean, val loginData: Boolean) : Result()
        /**
         * The account exists but its phone is not verified; the profile was not fetched.
         */
        object PhoneVerificationRequired : Result()
        /**
         * No account has this social account; the token was kept in the anonymous session.
         */
        object RequestPhoneNumber : Result()
        object ReenterPhoneNumber : Result()
        /**
         * Token and provider are kept so the pending deletion can be cancelled with the same
         * credentials.
         */
        data class WithdrawConsentPending(val token: String, val provider: SocialLoginProvider) : Result()
    }
}

/** The supported country of the device's network, which the phone step starts with. */
data class CountryResultViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Country? = null,
    override val errorMessage: String? = null
) : ViewState<Country>(status, payload, errorMessage)

/** An account deletion under way: the rider is told how many days are left, once. */
data class DeactivationViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Data? = null,
    override val errorMessage: String? = null
) : ViewState<DeactivationViewState.Data>(status, payload, errorMessage) {
    /**
     * shouldNotify is turned off once the rider has seen the notice; withdrawConsentDays is kept.
     */
    data class Data(val shouldNotify: Boolean, val withdrawConsentDays: Int)
}

/** The pending deletion of a social account was called off. */
data class WithdrawConsentResultViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Unit? = null,
    override val errorMessage: String? = null
) : ViewState<Unit>(status, payload, errorMessage)
