/*
 * Sends the id and item to the remote API's updateAddress and reports the outcome as a
 * RequestResult instead of letting API errors escape.
 */
package app.user.usecase2

import app.model2.PriceItem
import app.remote2.RemoteApi
import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError.ApiErrorException

class UpdateUserUseCase(private val userRepo: RemoteApi) {
    suspend fun updateUser(id: String, item: PriceItem): RequestResult<Unit> {

        try {
            userRepo.updateAddress(id, item)
            return RequestResult.Success(Unit)
        } catch (e: ApiErrorException) {

            // A new ApiErrorException with the same title, message and error code is returned;
            // other exception types are not caught here.
            return RequestResult.Error(ApiErrorException(e.title, e.message, e.errorCode))
        }
    }

}
