/*
 * Persists the country list as one JSON string under a fixed key. saveCountries wraps and
 * serializes the list, and countryCaches reads and unwraps it, both through one lazily built Moshi
 * adapter.
 */
package app.navigation

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.galvito.cache.models.Countries
import io.galvito.cache.models.CountryCache as CountryCacheModel

/**
 * The countries kept on the device: a [Countries] JSON object stored in the shared preferences.
 */
class CountryCache(private val sharedPrefWrapper: SharedPrefWrapper) {

    /**
     * Built once on first use; KotlinJsonAdapterFactory lets Moshi read Kotlin classes by
     * reflection.
     */
    private val adapter by lazy {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Countries::class.java)
    }

    /**
     * The stored countries; empty when none are stored.
     */
    val countryCaches: List<CountryCacheModel>
        get() = sharedPrefWrapper.getString(COUNTRIES_KEY)
            ?.let { adapter.fromJson(it)?.countries }
            .orEmpty()

    /**
     * Keeps [countries] in place of the stored ones.
     */
    fun saveCountries(countries: List<CountryCacheModel>) {
        // Writes the whole list as one value, so an empty list replaces whatever was stored.
        sharedPrefWrapper.putString(COUNTRIES_KEY, adapter.toJson(Countries(countries)))
    }

    companion object {
        private const val COUNTRIES_KEY = "countries"
    }
}
