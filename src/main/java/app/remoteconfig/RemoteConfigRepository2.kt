/*
 * Serves remote config values by sending fetches to a RemoteConfigManager and reads to a cache
 * interactor, logging most results at debug level. Only updateCache calls the remote fetch; every
 * getter calls only the cache interactor, so updateCache has to run for newly fetched values to
 * reach the getters. Each getter first turns the RemoteConfigFlag into its key string.
 */
package app.remoteconfig

import app.logging.LogManager
import app.logging.level.LogLevel
import app.remoteconfig.cache.CacheInteractor
import app.strings.RemoteConfigManager

internal class RemoteConfigRepository2(private val firebaseRemoteConfigRemoteInteractor : RemoteConfigManager,
                                       private val firebaseRemoteConfigCacheInteractor : CacheInteractor) :
        RemoteConfigRepository {

    /**
     * Returns the fetchAndActivate result unchanged; the log is a side effect through also.
     */
    override suspend fun updateCache() : Boolean =
            firebaseRemoteConfigRemoteInteractor.fetchAndActivate().also { LogManager.log(LogLevel.DEBUG, "FirebaseRemoteConfig: Cache Updated? $it") }

    /**
     * targetType is handed to the cache interactor, which decides the conversion; the result may
     * be null.
     */
    override fun getValue(remoteConfigKey : RemoteConfigFlag, targetType : Class<*>) : Any? =
            remoteConfigKey.key.let {
                firebaseRemoteConfigCacheInteractor.getValue(it, targetType)
            }.also { LogManager.log(LogLevel.DEBUG, "FirebaseRemoteConfig: Requested object with key: ${remoteConfigKey.key}. Received a value of $it") }

    override fun getBoolean(remoteConfigKey : RemoteConfigFlag) : Boolean =
            remoteConfigKey.key.let {
                firebaseRemoteConfigCacheInteractor.getBoolean(it)
            }.also { LogManager.log(LogLevel.DEBUG, "FirebaseRemoteConfig: Requested Boolean value with key: ${remoteConfigKey.key}. Received a value of $it") }

    /**
     * Unlike the Boolean, String and object getters, getDouble and getLong write no debug log.
     */
    override fun getDouble(remoteConfigKey : RemoteConfigFlag) : Double =
            remoteConfigKey.key.let {
                firebaseRemoteConfigCacheInteractor.getDouble(it)
            }

    override fun getLong(remoteConfigKey : RemoteConfigFlag) =
            remoteConfigKey.key.let {
                firebaseRemoteConfigCacheInteractor.getLong(it)
            }

    override fun getString(remoteConfigKey : RemoteConfigFlag) =
            remoteConfigKey.key.let {
                firebaseRemoteConfigCacheInteractor.getString(it)
            }.also { LogManager.log(LogLevel.DEBUG, "FirebaseRemoteConfig: Requested String value with key: ${remoteConfigKey.key}. Received a value of $it") }
}
