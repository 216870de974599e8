/*
 * Outcome of a single provider request: Loading, Empty, or Success with the provider and whether a
 * password was missing.
 */
package app.auth.state

import app.state.Outcome
import app.ui.model.SocialLoginProvider

sealed class AuthProviderAction : Outcome {

    object Loading : AuthProviderAction()
    object Empty : AuthProviderAction()

    data class Success(
        val authProvider: SocialLoginProvider,
        val wasPasswordMissing: Boolean,
    ) : AuthProviderAction()
}
