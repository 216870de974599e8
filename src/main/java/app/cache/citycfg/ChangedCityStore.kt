/*
 * Keeps a single city id in shared preferences; both methods use the same key string, so any
 * rename must change both.
 */
package app.cache.citycfg

import app.navigation.SharedPrefWrapper

class ChangedCityStore(private val sharedPrefWrapper: SharedPrefWrapper) {

    fun getCurrentChangedCityId(): String? {
        return sharedPrefWrapper.getString("current_changed_city_id")
    }

    fun setCurrentChangedCityId(id: String) {
        sharedPrefWrapper.putString("current_changed_city_id", id)
    }

    companion object {
    }
}
