/*
 * Declares the named inputs of the name step: submitting a name, querying social provider status
 * and aborting the step.
 */
package io.galvito.presentation.features.auth.name

import app.state.Named

sealed class NameStepIntent : Named {

    data class AddNameIntent(val name: String) : NameStepIntent()

    object GetSocialProviderStatus : NameStepIntent()

    object AbortNameStepIntent : NameStepIntent()

}
