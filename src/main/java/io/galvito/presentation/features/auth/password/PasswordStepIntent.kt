/*
 * Sealed set of password-step intents, so a `when` over them can be exhaustive without an else
 * branch.
 */
package io.galvito.presentation.features.auth.password

import app.state.Named

sealed class PasswordStepIntent : Named {

    /**
     * Protected constructor: only subclasses supplying phoneNumber and countryCode can create
     * instances.
     */
    abstract class GetCountriesIntent protected constructor() : PasswordStepIntent() {
        abstract val phoneNumber: String
        abstract val countryCode: String
    }

    data class AddPasswordIntent(
        val password: String,
        val verificationCode: String
    ) : PasswordStepIntent()

    object AbortPasswordIntent : PasswordStepIntent()
}
