/*
 * Wraps one preferences file with a get and put pair for each type, plus set aliases. Every write
 * opens its own editor and commits with apply, so each call is persisted on its own and the disk
 * write happens in the background.
 */
package app.navigation

import android.content.SharedPreferences

/**
 * Typed reads and writes over one [SharedPreferences] file. Missing strings read as null, missing
 * flags and numbers as the given default.
 */
class SharedPrefWrapper(private val sharedPreferences: SharedPreferences) {

    fun getString(key: String): String? = sharedPreferences.getString(key, null)

    /**
     * Same as getString; both names read the same value.
     */
    fun getStringOrNull(key: String): String? = getString(key)

    fun putString(key: String, value: String?) {
        // apply updates memory at once and writes to disk asynchronously; under the
        // SharedPreferences contract, a null value removes the key.
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun setString(key: String, value: String?) = putString(key, value)

    fun getBoolean(key: String, default: Boolean = false): Boolean =
        sharedPreferences.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    /** Turns a flag off, whatever default its readers use. */
    fun clearFlag(key: String) = putBoolean(key, false)

    fun getLong(key: String, default: Long = 0L): Long = sharedPreferences.getLong(key, default)

    fun putLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    /**
     * Reads with a null default and copies the set, so callers may change the result without
     * touching the stored set. A missing key returns the given default object itself.
     */
    fun getStringSet(key: String, default: MutableSet<String>): MutableSet<String> =
        sharedPreferences.getStringSet(key, null)?.toMutableSet() ?: default

    fun putStringSet(key: String, value: Set<String>) {
        sharedPreferences.edit().putStringSet(key, value).apply()
    }

    /**
     * After removal, readers get null or their own defaults.
     */
    fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }
}
