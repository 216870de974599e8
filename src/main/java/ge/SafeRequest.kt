package ge

import io.galvito.remote.api.RequestResult
import io.galvito.remote.api.errors.ResponseError
import io.galvito.usecases.common.InternalErrorException
import io.galvito.usecases.common.NetworkException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs a request, rethrowing API errors and turning connection and other failures into error results.
 */

abstract class SafeRequest {

    /**
     * API errors and cancellation propagate to the caller so their details survive; every other exception,
     * including no connection, becomes an error result instead of throwing.
     */
    suspend fun callSafely(input: Any?): RequestResult<*> {
        return try {
            doRequest(input)
        } catch (e: Exception) {
            when (e) {
                is ResponseError.ApiErrorException -> {
                    throw e
                }
                is CancellationException -> {
                    throw e
                }
                is ResponseError.NoConnection -> {
                    RequestResult.Error(NetworkException.instance)
                }
                else -> {
                    RequestResult.Error(InternalErrorException.instance)
                }
            }
        }
    }

    /**
     * Subclasses perform the actual call; exceptions they throw are sorted by callSafely.
     */
    protected abstract suspend fun doRequest(input: Any?): RequestResult<*>
}
