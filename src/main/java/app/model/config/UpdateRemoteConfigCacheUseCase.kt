/*
 * Exposes the repository's remote config refresh as one suspending call and returns its result
 * unchanged.
 */
package app.model.config

import app.remoteconfig.RemoteConfigRepository

class UpdateRemoteConfigCacheUseCase(private val remoteConfigRepo: RemoteConfigRepository) {

    /**
     * Fetches and activates the remote values; true when new values were activated.
     */
    suspend fun execute(): Boolean = remoteConfigRepo.updateCache()
}
