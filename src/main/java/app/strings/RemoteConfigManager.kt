/*
 * Configures Firebase Remote Config when constructed and offers a suspending fetch-and-activate.
 * The constructor applies the fetch settings, then the defaults from RemoteConfigDefaults; both
 * calls are asynchronous and are not awaited here. fetchAndActivate bridges the Firebase task to a
 * coroutine, returning its Boolean result or throwing its exception.
 */
package app.strings

import app.config.RemoteConfigDefaults
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class RemoteConfigManager(
    private val minimumFetchIntervalSeconds: Long,
    private val fetchTimeoutMillis: Long,
) {

    val remoteConfig: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

    init {
        applySettings()
        applyDefaults()
    }

    private fun applyDefaults() {
        remoteConfig.setDefaultsAsync(RemoteConfigDefaults.defaults)
    }

    private fun applySettings() {
        // Integer division truncates: a fetchTimeoutMillis of 2500 gives a 2-second timeout, and
        // any value under 1000 gives 0.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(minimumFetchIntervalSeconds)
            .setFetchTimeoutInSeconds(fetchTimeoutMillis / 1000)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    suspend fun fetchAndActivate(): Boolean = suspendCoroutine { cont ->
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    cont.resume(task.result!!)
                } else {
                    cont.resumeWithException(task.exception!!)
                }
            }
    }

}
