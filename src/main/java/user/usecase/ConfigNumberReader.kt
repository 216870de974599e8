/*
 * Reads a Double from remote config, using an AndroidRequestAppRatingIntervalFlag as the key.
 */
package user.usecase

import app.model.config.AndroidRequestAppRatingIntervalFlag
import app.remoteconfig.RemoteConfigRepository

class ConfigNumberReader(private val remoteConfigRepo: RemoteConfigRepository) {

    /**
     * The key object is created on the first read and reused after that.
     */
    private val numberKey: AndroidRequestAppRatingIntervalFlag by lazy { AndroidRequestAppRatingIntervalFlag() }

    fun getNumberValue(): Double {
        return remoteConfigRepo.getDouble(numberKey)
    }
}
