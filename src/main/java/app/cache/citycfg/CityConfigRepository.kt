/*
 * Saves city configurations through the app database's session DAO and copies each saved
 * configuration's twelve-hour flag into shared preferences, so the flag can be read without a
 * database lookup.
 */
package app.cache.citycfg

import app.navigation.SharedPrefWrapper
import io.galvito.cache.SwvlAppDatabase
import io.galvito.cache.models.CityConfigurationsCache

class CityConfigRepository(
    private val swvlAppDatabase: SwvlAppDatabase,
    private val sharedPrefWrapper: SharedPrefWrapper
) {
    fun loadCityConfig(cityId: String): CityConfigurationsCache? {
        return swvlAppDatabase.sessionDao.getCityConfigurations(cityId)
    }

    fun saveCityConfig(cityConfigurations: CityConfigurationsCache) {
        swvlAppDatabase.sessionDao.save(cityConfigurations)
        sharedPrefWrapper.putBoolean(
            "is_city_twelve_hours_format_enabled",
            cityConfigurations.isTwelveHourFormat
        )
    }

    fun isTwelveHourFormatEnabled(): Boolean {
        // Falls back to true when no flag has been stored yet under this key.
        return sharedPrefWrapper.getBoolean("is_city_twelve_hours_format_enabled", true)
    }

    companion object {
    }
}
