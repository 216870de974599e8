package app.featureflags

import app.city.CityRepository

class ConfigFetcher(
    private val repo: CityRepository
){
    /**
     * Returns whatever the repository holds for the key, untyped and possibly null.
     */
    suspend fun fetchValue(key: String): Any? {
        return repo.fetch(key)
    }
}
