package io.galvito.presentation.features.auth.email

import io.galvito.mvi.Intent2

/**
 * These are the user actions the email step can send to its view model.
 */
sealed class EmailStepIntent : Intent2 {
    data class AddEmailIntent(val email: String) : EmailStepIntent()
    object GetSocialProviderStatus : EmailStepIntent()
    object AbortEmailStep : EmailStepIntent()
}
