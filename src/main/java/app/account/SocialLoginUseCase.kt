/*
 * Performs a social login through RemoteApi.updatePlace with a token and a provider, and wraps the
 * User in RequestResult.Success. API and HTTP failures become typed RequestResult errors instead
 * of being thrown. doRequest is the SafeRequest entry point and expects a Params instance.
 */
package app.account

import app.model2.SocialLoginProvider
import app.model2.User
import app.remote2.RemoteApi
import ge.SafeRequest
import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError
import io.galvito.usecases.authentication.exceptions.AuthenticationException
import io.galvito.usecases.common.InternalErrorException
import retrofit2.HttpException

class SocialLoginUseCase(private val userRepo: RemoteApi) : SafeRequest() {

    data class Params(val token: String, val provider: SocialLoginProvider)

    /**
     * Any input that is not a Params throws ClassCastException here.
     */
    override suspend fun doRequest(input: Any?): RequestResult<User> = login(input as Params)

    suspend fun login(params: Params): RequestResult<User> {
        try {
            val result =
                userRepo.updatePlace(params.token, params.provider)

            return RequestResult.Success(result)
        } catch (apiErrorException: ResponseError.ApiErrorException) {
            // A 404 with USER_AUTH_EMAIL_NOT_FOUND becomes EmailNotFoundException, and any other
            // 404 becomes UserNotFound. A 400 with USER_AUTH_CONSENT_WITHDRAWN becomes
            // ConsentWithdrawn. Every other status, or a missing one, becomes an internal error.
            val statusCode = apiErrorException.httpStatusCode
            if (statusCode != null && statusCode == 404) {
                return if (apiErrorException.errorCode == "USER_AUTH_EMAIL_NOT_FOUND") {
                    // The error message must not be null here, because the !! would throw.
                    RequestResult.Error(
                        AuthenticationException.EmailNotFoundException(
                            "User Email Not found",
                            apiErrorException.message!!
                        )
                    )
                } else {
                    RequestResult.Error(AuthenticationException.UserNotFound)
                }
            } else if (statusCode != null && statusCode == 400) {
                return if (apiErrorException.errorCode == "USER_AUTH_CONSENT_WITHDRAWN") {
                    RequestResult.Error(AuthenticationException.ConsentWithdrawn)
                } else {
                    RequestResult.Error(InternalErrorException.instance)
                }
            } else {
                return RequestResult.Error(InternalErrorException.instance)
            }
        } catch (exception: HttpException) {
            // For plain Retrofit HTTP failures, only 404 gets its own error (UserNotFound).
            // Exceptions of any other type are not caught by this method.
            return if (exception.code() == 404) {
                RequestResult.Error(AuthenticationException.UserNotFound)
            } else {
                RequestResult.Error(InternalErrorException.instance)
            }
        }
    }
}
