/*
 * Chat intents: a payload-free data request, and a restore ID to set.
 */
package io.galvito.presentation.features.help.freshchat

import app.state.Named

sealed class FreshchatIntent : Named {

    object GetDataIntent : FreshchatIntent()

    data class SetRestoreIdIntent(val restoreId: String) : FreshchatIntent()
}
