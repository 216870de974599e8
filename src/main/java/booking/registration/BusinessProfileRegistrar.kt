/*
 * Sends a business profile email update and turns the outcome into a RequestResult, mapping API
 * errors to registration errors by their error code.
 */
package booking.registration

import app.model2.UpdateBusinessProfileRequestItem
import app.remote2.RemoteApi
import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError
import io.galvito.usecases.booking.book.exceptions.RegistrationError

class BusinessProfileRegistrar(
  private val userRepo: RemoteApi,
) {
  /**
   * Matched exactly against the API error code to tell a duplicate email apart from other
   * registration failures.
   */
  private val duplicateEmailErrorCode = "BUSINESS_PROFILE_DUPLICATE_EMAIL"

  suspend fun register(id: String, item: UpdateBusinessProfileRequestItem):
      RequestResult<Unit> {
    return try {
      userRepo.updateEmail(id, item)
      RequestResult.Success(Unit)
    } catch (exception: ResponseError.ApiErrorException) {
      when (exception.errorCode) {
        duplicateEmailErrorCode -> {
          // A missing message falls back to empty text; the code matched, so it is set.
          RequestResult.Error(
            RegistrationError.DuplicatedEmailError(exception.title, exception.message.orEmpty(), exception.errorCode!!)
          )
        }
        else -> {
          // Any other code, or a missing one, becomes a generic error, with a missing code passed
          // on as empty text.
          RequestResult.Error(
            RegistrationError.GenericRegistrationError(exception.title, exception.message.orEmpty(), exception.errorCode.orEmpty())
          )
        }
      }
    }
  }
}
