/*
 * Bundles seven sub-states into one immutable value, and each of them defaults to a freshly built
 * instance when the caller leaves it out.
 */
package app.auth

import app.state2.BaseViewState
import auth.signup.InvalidAuthStateViewState

/**
 * The same seven properties go to BaseViewState in the order they are declared, so a copy that
 * changes one sub-state also passes the new value to the base constructor.
 */
data class VerificationCodeViewState(

    val getHelpButtonRevealDelayViewState: GetHelpButtonRevealDelayViewState =
        GetHelpButtonRevealDelayViewState(),

    val requestVerificationCode: RequestVerificationCode = RequestVerificationCode(),

    val sendVerificationCode: SendVerificationCode = SendVerificationCode(),

    val getUserInfo: GetUserInfo = GetUserInfo(),

    val invalidAuthState: InvalidAuthStateViewState = InvalidAuthStateViewState(),

    val getCountriesViewState: GetCountriesViewState = GetCountriesViewState(),

    val featureFlagsViewState: FeatureFlagsViewState = FeatureFlagsViewState()

) : BaseViewState(

    getHelpButtonRevealDelayViewState,
    requestVerificationCode,
    sendVerificationCode,
    getUserInfo,
    invalidAuthState,
    getCountriesViewState,
    featureFlagsViewState

)
