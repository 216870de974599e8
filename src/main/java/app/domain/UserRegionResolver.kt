/*
 * Checks whether a user's region maps to the country code "CL". It looks up the region id in the
 * countries cache and fetches the id from the user's info when none is passed in. Any exception
 * along the way yields false.
 */
package app.domain

import app.countries.CountriesRepository
import app.countries.SelectedCountryInfo
import app.remote2.RemoteApi

class UserRegionResolver(
    private val repository: CountriesRepository,
    private val userRepo: RemoteApi
) {

    private val regionCode = "CL"

    suspend fun matchesRegion(currentUserRegionId: String? = null): Boolean {
        return try {
            val regionId = currentUserRegionId ?: fetchUserRegion()
            val regionInfo = loadCode(regionId)
            regionInfo.regionCode == regionCode
        } catch (e: Exception) {
            false
        }
    }

    private suspend fun fetchUserRegion(): String {
        val userInfo = userRepo.getUserInfo()
        // A missing user, city or city id becomes an empty id, which is still passed to the cache
        // lookup.
        return userInfo?.city?.id ?: ""
    }

    suspend fun loadCode(regionId: String): SelectedCountryInfo {
        val regionInfo = repository.getCachedCountry(regionId)
        return regionInfo
    }

}
