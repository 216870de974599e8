/*
 * The service launcher has a single action, a singleton initialize intent named through the shared
 * Named helper.
 */
package io.galvito.presentation.features.home.cards

import app.state.Named

sealed class ServiceLauncherIntent : Named {

    override fun name(): String {
        return Named.ClassNames.simpleNameOf(this)
    }

    object OnInitialize : ServiceLauncherIntent()

}
