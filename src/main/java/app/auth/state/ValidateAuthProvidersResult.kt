/*
 * Outcome pairing an optional secret with a social login provider and whether an alternative
 * provider is available.
 */
package app.auth.state

import app.state.Outcome
import app.ui.model.SocialLoginProvider

data class ValidateAuthProvidersResult(
    val secret: String?,
    val authProvider: SocialLoginProvider,
    val isAlternativeProviderAvailable: Boolean,
) : Outcome
