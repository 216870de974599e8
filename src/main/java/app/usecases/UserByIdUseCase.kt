/*
 * Fetches booking details for an id and wraps the outcome in a RequestResult instead of throwing.
 */
package app.usecases

import app.model2.UpdateEmailResponseItem
import app.remote2.RemoteApi
import io.galvito.remote.api.RequestResult

class UserByIdUseCase(private val userRepo: RemoteApi) {

    suspend fun getUser(id: String): RequestResult<UpdateEmailResponseItem> {
        return try {
            val user = userRepo.fetchBookingDetails(id)
            RequestResult.Success(user)
        } catch (e: Exception) {
            RequestResult.Error(e)
        }
    }

}
