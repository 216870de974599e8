/*
 * Reads getUserInfo and returns its city; a null info or null city throws IllegalStateException.
 */
package app.user.usecase

import app.model2.CityItem
import app.remote2.RemoteApi

class GetUserDetailUseCase(
    private val userRepo: RemoteApi
) {
    suspend operator fun invoke(): CityItem {
        return userRepo.getUserInfo()?.city ?: throw IllegalStateException()
    }
}
