/*
 * Reads the smart-suggestion widget switch from remote config by its fixed key, and treats any
 * failure as disabled.
 */
package app.homescreen.widgets

import app.remoteconfig.RemoteConfigFlag
import app.remoteconfig.RemoteConfigRepository

class HomeScreenSuggestionWidgetFlag(private val firebaseRemoteConfigRepo: RemoteConfigRepository) {
    private val flagHolder by lazy { HomeScreenSuggestionFlagKey() }
    fun getFlag() = flagHolder

    /**
     * If the repository throws, this yields false, so the widget stays hidden.
     */
    fun isEnabled() =
        kotlin.runCatching {
            firebaseRemoteConfigRepo.getBoolean(getFlag())
        }.getOrDefault(false)

    class HomeScreenSuggestionFlagKey : RemoteConfigFlag() {
        override fun getKey() = "customer_app_home_screen_smart_suggestion_widget_enabled"
    }
}
