/*
 * Maps the user info's city to a City of id and name; null if either is absent.
 */
package app.usecases

import app.domain.City
import app.remote2.RemoteApi

class GetUserHomeCityUseCase(private val userRepo: RemoteApi) {

    suspend fun getHomeCity(): City? = userRepo.getUserInfo()?.city?.let {
        City(
            id = it.id,
            name = it.name
        )
    }
}
