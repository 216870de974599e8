/*
 * Contract for remote configuration, where one suspending call refreshes the values and
 * synchronous getters then read them per flag, either through a typed method or through a
 * requested class.
 */
package app.remoteconfig

/**
 * Remote configuration: [updateCache] fetches and activates the remote values, the getters read
 * the activated ones.
 */
interface RemoteConfigRepository {

    suspend fun updateCache(): Boolean

    /**
     * The result is Any?, so callers cast it to targetType themselves.
     */
    fun getValue(remoteConfigKey: RemoteConfigFlag, targetType: Class<*>): Any?

    fun getBoolean(remoteConfigKey: RemoteConfigFlag): Boolean

    fun getDouble(remoteConfigKey: RemoteConfigFlag): Double

    fun getLong(remoteConfigKey: RemoteConfigFlag): Long

    fun getString(remoteConfigKey: RemoteConfigFlag): String

    /** A flag is enabled when its boolean value is true. */
    fun isEnabled(remoteConfigKey: RemoteConfigFlag): Boolean = getBoolean(remoteConfigKey)
}
