/*
 * The personalized message feature exposes one action, the singleton OnInitialize, whose name()
 * comes from Named.ClassNames.simpleNameOf.
 */
package io.galvito.presentation.features.home.personalizedmessage

import app.state.Named

sealed class PersonalizedMessageIntent : Named {

    override fun name(): String {
        return Named.ClassNames.simpleNameOf(this)
    }

    object OnInitialize : PersonalizedMessageIntent()
}
