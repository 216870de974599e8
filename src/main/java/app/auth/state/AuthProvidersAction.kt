/*
 * Outcome for the provider list: either Idle, or Success carrying the providers.
 */
package app.auth.state

import app.state.Outcome
import app.ui.model.SocialLoginProvider

sealed class AuthProvidersAction : Outcome {
    object Idle : AuthProvidersAction()

    data class Success(
        val authProviders: List<SocialLoginProvider>,
    ) : AuthProvidersAction()
}
