/*
 * Deletes the account through ConsentApi and returns a RequestResult instead of throwing, turning
 * two known API error codes into typed exceptions.
 */
package app.privacy

import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError.ApiErrorException
import io.galvito.usecases.miroNo.UserHasNegativeBalanceException
import io.galvito.usecases.miroNo.UserHasUncompletedBookingException
import privacy.consent.ConsentApi

class DeleteAccountUseCase(private val repository: ConsentApi) {

    /**
     * Every Exception from the repository call becomes an Error. Only an ApiErrorException has its
     * error code examined; any other exception is wrapped unchanged.
     */
    suspend fun deleteAccount(confirmation: String) = try {
        repository.deleteAccount(confirmation)
        RequestResult.Success(Unit)
    } catch (e: Exception) {
        when (e) {
            is ApiErrorException -> e.mapDeleteError()
            else -> RequestResult.Error(e)
        }
    }

    /**
     * requireNotNull throws if a matched code arrives without a title or message, and that throw
     * escapes the enclosing catch. Unknown codes return this exception as it is.
     */
    private fun ApiErrorException.mapDeleteError(): RequestResult.Error = when (errorCode) {
        "DELETE_ACCOUNT_USER_HAS_UNCOMPLETED_BOOKING" -> RequestResult.Error(
            UserHasUncompletedBookingException(requireNotNull(title), requireNotNull(message))
        )

        "DELETE_ACCOUNT_USER_HAS_NEGATIVE_BALANCE" -> RequestResult.Error(
            UserHasNegativeBalanceException(requireNotNull(title), requireNotNull(message))
        )

        else -> RequestResult.Error(this)
    }
}
