/*
 * Declares the named inputs of the collapsed phone sign-in screen: an initial load, a country-code
 * lookup, a social login carrying the provider token and whether an email exists, and two intents
 * about withdrawn consent.
 */
package io.galvito.presentation.features.auth.login.social

import app.ui.model.SocialLoginProvider as SocialProvider

import app.state.Named

sealed class AuthPhoneCollapsedIntent : Named {
    object InitialIntent : AuthPhoneCollapsedIntent()

    data class GetCurrentCountry(val countryCode: String) : AuthPhoneCollapsedIntent()
    data class RemoveWithdrawConsent(val token: String, val provider: SocialProvider): AuthPhoneCollapsedIntent()
    data class LoginIntent(val token: String, val provider: SocialProvider, val hasEmail: Boolean) :
        AuthPhoneCollapsedIntent()

    object OnWithdrawConsentNotified : AuthPhoneCollapsedIntent()
}
