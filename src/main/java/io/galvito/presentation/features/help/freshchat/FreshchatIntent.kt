package io.galvito.presentation.features.help.freshchat

import eo.Intent

sealed class FreshchatIntent : Intent {

    object GetDataIntent : FreshchatIntent()

    /**
     * A data class, so intents with the same restoreId compare equal.
     */
    data class SetRestoreIdIntent(val restoreId: String) : FreshchatIntent()
}
