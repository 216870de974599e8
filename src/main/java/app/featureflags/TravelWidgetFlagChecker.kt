/*
 * Reads the remote config flag that switches the home screen travel widget on or off, wrapping the
 * key string in a RemoteConfigFlag subclass for the repository.
 */
package app.featureflags

import app.remoteconfig.RemoteConfigFlag
import app.remoteconfig.RemoteConfigRepository

class TravelWidgetFlagChecker(
    private val firebaseRemoteConfigRepo: RemoteConfigRepository
) {
    class TravelWidgetFlagKey : RemoteConfigFlag() {
        override fun getKey(): String = "customer_app_home_screen_travel_widget_enabled"
    }

    // Any failure while reading the flag counts as disabled.
    fun isTravelWidgetEnabled() = firebaseRemoteConfigRepo.runCatching { isEnabled(TravelWidgetFlagKey()) }.getOrElse { false }
}
