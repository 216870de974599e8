/*
 * Sealed set of welcome-screen actions, each a Named subtype: social login, country lookup,
 * consent withdrawal, language choice and launch setup.
 */
package io.galvito.presentation.features.auth.login.social

import app.state.Named
import app.ui.model.SocialLoginProvider
import app.ui.model.SupportedLanguageUiModel

sealed class WelcomeIntent : Named {

    object InitialIntent : WelcomeIntent()
    /**
     * This nested type shares its name with the phone-login LoginIntent but is a separate type.
     */
    data class LoginIntent(
        val token: String,
        val provider: SocialLoginProvider,
        val hasEmail: Boolean
    ) : WelcomeIntent()
    data class GetCurrentCountry(val countryCode : String) : WelcomeIntent()
    object OnWithdrawConsentNotified : WelcomeIntent()
    data class RemoveWithdrawConsent(val token: String, val provider: SocialLoginProvider) : WelcomeIntent()
    data class SelectLanguage(val language: SupportedLanguageUiModel) : WelcomeIntent()
    object InitializeLaunchScreenIntent : WelcomeIntent()
}
