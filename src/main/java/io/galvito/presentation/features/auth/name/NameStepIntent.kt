package io.galvito.presentation.features.auth.name

import mvi.MviIntent

sealed class NameStepIntent : MviIntent {

    data class AddNameIntent(val name: String) : NameStepIntent()

    object GetSocialProviderStatus : NameStepIntent()

    /**
     * Leaves the name step without adding a name.
     */
    object AbortNameStepIntent : NameStepIntent()

}
