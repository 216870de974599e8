/*
 * Sends the id and item to the remote API's updatePrice and wraps the outcome as a RequestResult,
 * Success on return or Error on an API error.
 */
package app.user.usecase2

import app.model2.PriceItem
import app.remote2.RemoteApi
import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError.ApiErrorException

class DeleteUserUseCase(private val userRepo: RemoteApi) {
    suspend fun deleteUser(id: String, item: PriceItem): RequestResult<Unit> {

        try {
            userRepo.updatePrice(id, item)
            return RequestResult.Success(Unit)
        } catch (e: ApiErrorException) {

            // Only ApiErrorException is caught, rebuilt from its title, message and error code;
            // any other exception reaches the caller.
            return RequestResult.Error(ApiErrorException(e.title, e.message, e.errorCode))
        }
    }

}
