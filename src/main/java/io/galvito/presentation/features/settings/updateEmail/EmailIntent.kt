/*
 * A single intent carrying the new email address to update to.
 */
package io.galvito.presentation.features.settings.updateEmail

import app.state.Named

sealed class EmailIntent : Named {

    data class UpdateEmailIntent(val email: String) : EmailIntent()

}
