/*
 * Answers whether the NewMapStyleFlag setting is on by asking the remote config repository on
 * every call.
 */
package app.maps2

import app.model.config.NewMapStyleFlag
import app.remoteconfig.RemoteConfigRepository

class RemoteFeatureFlag(private val remoteConfigRepo: RemoteConfigRepository) {

    /**
     * Built once, on first isEnabled call.
     */
    private val config by lazy { NewMapStyleFlag() }

    fun isEnabled() = remoteConfigRepo.isEnabled(config)

}
