/*
 * Reads remote config values synchronously from a FirebaseRemoteConfig by string key, through one
 * typed getter per supported type or through getValue, which picks the getter from a requested
 * Class.
 */
package app.remoteconfig.cache

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Local side of remote config: reads the values last activated in [remoteConfig] (or its
 * defaults), never fetching.
 */
class CacheInteractor(private val remoteConfig: FirebaseRemoteConfig) {

    /** The value under [key] read as [targetType]; null for a type remote config cannot hold. */
    fun getValue(key: String, targetType: Class<*>): Any? = when (targetType) {
        // Both the boxed class and the primitive TYPE match, so either form of Boolean reaches
        // getBoolean, and the Double and Long cases below follow the same rule.
        java.lang.Boolean::class.java, java.lang.Boolean.TYPE -> getBoolean(key)
        java.lang.Double::class.java, java.lang.Double.TYPE -> getDouble(key)
        java.lang.Long::class.java, java.lang.Long.TYPE -> getLong(key)
        String::class.java -> getString(key)
        else -> null
    }

    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    fun getDouble(key: String): Double = remoteConfig.getDouble(key)

    fun getLong(key: String): Long = remoteConfig.getLong(key)

    fun getString(key: String): String = remoteConfig.getString(key)
}
