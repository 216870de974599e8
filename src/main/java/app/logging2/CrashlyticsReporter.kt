/*
 * Sends log calls and user properties to Firebase Crashlytics. Messages become breadcrumb logs. A
 * throwable is recorded as a non-fatal report by recordException2, which writes the per-call
 * metadata and the stored customData as custom keys, records the report, then blanks the metadata
 * keys. customData is filled by setValue and setData, emptied by removeKey, and reapplied on every
 * report.
 */
package app.logging2

import analytics.AnalyticsUserProperty
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.logging.CrashReporter

class CrashlyticsReporter : CrashReporter {
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
    /**
     * Properties reapplied on every report, keyed by the property's string form.
     */
    private val customData = HashMap<String, Any?>()

    init {
        crashlytics.setCrashlyticsCollectionEnabled(true)
    }

    /** returns this client instance with custom data from both, [metadata] and [customData] set */
    private fun FirebaseCrashlytics.withCustomData(metadata: Map<String, Any?>?) = this
        .apply { setCustomKeys(this, metadata) }
        .apply { setCustomKeys(this, customData) }

    /**
     * Locked so no other synchronized call can change keys between setting, recording and
     * clearing. customData is applied after metadata, so it wins on a shared key: metadata
     * screen=a with customData screen=b reports b.
     */
    @Synchronized
    private fun recordException2(throwable: Throwable, metadata: Map<String, Any?>?) {
        crashlytics.withCustomData(metadata).apply { recordException(throwable) }
        //  unset any custom data attached to it
        metadata?.forEach {
            // Keys are blanked with an empty string, not removed.
            clearCustomKey(crashlytics, it.key)
        }
    }

    private fun clearCustomKey(crashlytics: FirebaseCrashlytics, key: String) =
        crashlytics.setCustomKey(key, "")

    private fun setCustomKeys(crashlytics: FirebaseCrashlytics, metadata: Map<String, Any?>?) {
        metadata?.forEach {
            // Unmatched types, including the maps stored by setData, go through toString, so
            // mapOf("a" to 1) is sent as "{a=1}".
            when (it.value) {
                is Boolean -> crashlytics.setCustomKey(it.key, it.value as Boolean)
                is Double -> crashlytics.setCustomKey(it.key, it.value as Double)
                is Float -> crashlytics.setCustomKey(it.key, it.value as Float)
                is Int -> crashlytics.setCustomKey(it.key, it.value as Int)
                is Long -> crashlytics.setCustomKey(it.key, it.value as Long)
                is String -> crashlytics.setCustomKey(it.key, it.value as String)
                else -> crashlytics.setCustomKey(it.key, it.value.toString())
            }
        }
    }

    /**
     * USER_ID is kept as the Crashlytics user id, not in customData, so it is cleared by setting
     * an empty id.
     */
    @Synchronized
    override fun removeKey(key: AnalyticsUserProperty) =
        if (key == AnalyticsUserProperty.USER_ID) {
            crashlytics.setUserId("")
        } else {
            customData.remove(key.toString())
            //  clear the associated crashlytics key
            clearCustomKey(crashlytics, key.toString())
        }

    /**
     * The message is only a breadcrumb. A report is recorded only when a throwable is given.
     */
    override fun logWarning(message: String, throwable: Throwable?, metadata: Map<String, Any?>?) {
        crashlytics.log(message)
        throwable?.let { recordException2(it, metadata) }
    }

    override fun logException(throwable: Throwable, metadata: Map<String, Any?>?) = recordException2(throwable, metadata)
    override fun logFatal(throwable: Throwable, metadata: Map<String, Any?>?) = recordException2(throwable, metadata)

    @Synchronized
    override fun setData(key: AnalyticsUserProperty, value: Map<String, Any?>) {
        customData[key.toString()] = value
    }

    override fun logError(message: String, throwable: Throwable?, metadata: Map<String, Any?>?) {
        crashlytics.log(message)
        throwable?.let { recordException2(it, metadata) }
    }

    override fun logDebug(message: String, throwable: Throwable?, metadata: Map<String, Any?>?) {
        crashlytics.log(message)
        throwable?.let { recordException2(it, metadata) }
    }

    @Synchronized
    override fun setValue(key: AnalyticsUserProperty, value: String?) =
        if (key == AnalyticsUserProperty.USER_ID) {
            //  user id is set to an empty string instead of null
            crashlytics.setUserId(value ?: "")
        } else {
            customData[key.toString()] = value
        }
}
