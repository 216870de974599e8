/*
 * Reads one long value from the remote config repository, using a delay flag object as the key.
 */
package app.config2

import app.model.config.VerifyPhoneAskForHelpDelayFlag
import app.remoteconfig.RemoteConfigRepository

class RemoteConfigSource(
    private val remoteConfigRepo: RemoteConfigRepository
) {

    /**
     * The flag object is built on first use and then reused by every later call.
     */
    private val configHolder by lazy {
        VerifyPhoneAskForHelpDelayFlag()
    }

    fun getConfigLong(): Long {
        return remoteConfigRepo.getLong(configHolder)
    }

}
