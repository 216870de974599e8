/*
 * Reads Firebase Remote Config through the shared instance: getFlag looks up one key, and
 * getAllFlags returns every value as a string, dropping any key that starts with "dev".
 */
package app.strings

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object RemoteConfigFlags {

    private val remoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

    // "dev"-prefixed keys are currently never used
    private val DEV_BUILD get() = false

    /**
     * DEV_BUILD is always false, so keys pass through unchanged.
     */
    private fun getProperKey(key: String) =
        if (DEV_BUILD) "dev_$key" else key

    fun getFlag(featureFlag: String): String = remoteConfig.getString(getProperKey(featureFlag))

    fun getAllFlags(): Map<String, String> = remoteConfig.all
        .filter {
            if (DEV_BUILD) {
                it.key.startsWith("dev")
            } else {
                !it.key.startsWith("dev")
            }
        }
        .mapValuesTo(HashMap()) { it.value.asString() }

}
