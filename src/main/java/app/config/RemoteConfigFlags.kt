/*
 * Reports whether the broken-promise flag is enabled by asking the remote config repository about
 * one lazily created flag instance.
 */
package app.config

import app.model.config.BrokenPromiseEnabledFlag
import app.remoteconfig.RemoteConfigRepository

class RemoteConfigFlags(private val remoteConfigRepo: RemoteConfigRepository) {

    private val configLazy = lazy { BrokenPromiseEnabledFlag() }

    private fun getConfig(): BrokenPromiseEnabledFlag {
        return configLazy.value
    }

    fun isRemoteConfigEnabled(): Boolean {
        return remoteConfigRepo.isEnabled(getConfig())
    }

}
