/*
 * The ObleVio feature has a single singleton request intent, GetObleVio, which carries no data.
 */
package io.galvito.presentation.features.home.schools

import app.state.Named

sealed class ObleVioIntent : Named {

    override fun name(): String {
        return Named.ClassNames.simpleNameOf(this)
    }

    object GetObleVio : ObleVioIntent()
}
