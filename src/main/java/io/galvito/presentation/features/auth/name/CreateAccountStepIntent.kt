/*
 * Sealed Named actions for the create-account step: check the social provider status, submit a
 * name and password, or abort.
 */
package io.galvito.presentation.features.auth.name

import app.state.Named

sealed class CreateAccountStepIntent : Named {
    object GetSocialProviderStatus : CreateAccountStepIntent()
    data class AddCreateAccountIntent(val name: String, val password: String) :
        CreateAccountStepIntent()

    object AbortCreateAccountStepIntent : CreateAccountStepIntent()
}
