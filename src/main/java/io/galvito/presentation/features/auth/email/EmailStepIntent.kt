/*
 * Actions of the email step: add an email, query social provider status, or abort.
 */
package io.galvito.presentation.features.auth.email

import app.state.Named

sealed class EmailStepIntent : Named {
    data class AddEmailIntent(val email: String) : EmailStepIntent()
    object GetSocialProviderStatus : EmailStepIntent()
    object AbortEmailStep : EmailStepIntent()
}
