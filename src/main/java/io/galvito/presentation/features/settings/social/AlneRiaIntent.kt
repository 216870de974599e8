/*
 * Intents for social login providers in settings, used to fetch the providers, validate one, or
 * disconnect one.
 */
package io.galvito.presentation.features.settings.social

import app.ui.model.SocialLoginProvider
import app.state.Named

sealed class AlneRiaIntent : Named {

    object GetSocialProviders : AlneRiaIntent()
    /**
     * secret is nullable here but required for DisconnectSocialProvider.
     */
    data class ValidateSocialProvider(
            val secret: String?,
            val socialProvider: SocialLoginProvider
    ) : AlneRiaIntent()
    data class DisconnectSocialProvider(
            val secret: String,
            val socialProvider: SocialLoginProvider,
            val wasPasswordMissing: Boolean
    ) : AlneRiaIntent()
}
