package featureflags

import app.model.config.HomeScreenServiceLauncherWidgetFlag
import app.remoteconfig.RemoteConfigRepository

class FeatureFlagChecker constructor(private val firebaseRemoteConfigRepo: RemoteConfigRepository) {
    // Falls back to enabled when the flag cannot be read
    fun isEnabled() = runCatching { firebaseRemoteConfigRepo.getBoolean(HomeScreenServiceLauncherWidgetFlag()) }.getOrDefault(true)
}
