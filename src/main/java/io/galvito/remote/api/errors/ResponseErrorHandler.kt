package io.galvito.remote.api.errors

import com.squareup.moshi.JsonDataException
import io.galvito.remote.adapter.common.isNetworkError
import io.galvito.remote.api.errors.legacyApi.LegacyApiErrorHandler
import org.json.JSONObject
import retrofit2.Call
import retrofit2.HttpException

/**
 * Handles different errors causing the transactions to fail
 * and converts them to the exceptions properly handled by the app.
 *
 */
internal object ResponseErrorHandler {

    /**
     * Handles [HttpException] fails
     *
     * @param ex [HttpException] object caused by failure
     * @return error of specific type
     */
    private fun extractApiError(ex: HttpException): Exception {
        // The error body can be read only once; the string is passed on so both parsers use the
        // same text.
        val rawResponseBody = ex.response()?.errorBody()?.string()

        return if (rawResponseBody != null) {
            try {
                // A legacy rule matching the request wins; any other body is read in the current
                // error format, and a parse failure of that falls back to the legacy format.
                extractLegacyApiError(ex, rawResponseBody).takeIf { it !== ex }
                    ?: handleInvalidHttpException(ex, rawResponseBody)
            } catch (_: Exception) {
                extractLegacyApiError(ex, rawResponseBody)
            }
        } else {
            // With no body there is nothing to parse and the original HttpException is returned as
            // it is.
            ex
        }
    }

    /**
     * Delegates handling of the invalid [HttpException] to the
     * [LegacyApiErrorHandler] class.
     *
     * @param ex The original exception
     * @param rawResponseBody Raw body of the error response
     *
     * @return error produced by [LegacyApiErrorHandler],
     * or the original exception if that fails.
     */
    private fun extractLegacyApiError(ex: HttpException, rawResponseBody: String): Exception {
        return try {
            val errors = JSONObject(rawResponseBody)
            LegacyApiErrorHandler.handle(ex, errors)
        } catch (e: Exception) {
            // If the legacy format cannot be read either, the original HttpException is kept so no
            // failure is lost.
            ex
        }
    }

    /**
     * Handles invalid [HttpException]
     *
     * @param rawResponseBody Raw body of the response
     * @return [Exception] based on received [HttpException]
     */
    private fun handleInvalidHttpException(ex: HttpException, rawResponseBody: String): Exception {
        val errors = JSONObject(rawResponseBody)
        // user_message wins over message; the null default lets a missing key move on to the next
        // option.
        val description = errors.optString("user_message", null)
            ?: errors.optString("message", null)
            ?: "Unknown error" // fallback if description does not exist
        // The title may be null; unlike the message it has no fixed fallback.
        val errorTitle = errors.optString("error", null)
            ?: errors.optString("user_message_title", null)
        // statusCode is preferred over error_code when both keys exist.
        val errorCode = errors.optString("statusCode", null)
            ?: errors.optString("error_code", null)
        // get error codes for external services
        val externalErrorCodes = errors.optJSONArray("external_error_codes")?.let { array ->
            val result = mutableListOf<String>()
            for (i in 0 until array.length()) {
                // getString throws on an unreadable entry, so the whole body falls back to the
                // legacy handler.
                result.add(array.getString(i))
            }
            result
        }

        return ResponseError.ApiErrorException(
            title = errorTitle,
            message = description,
            errorCode = errorCode,
            externalErrorCodes = externalErrorCodes,
            httpStatusCode = ex.code(),
            requestUrl = ex.response()?.raw()?.request?.url,
            requestHeaders = ex.response()?.raw()?.request?.headers,
        )
    }

    /**
     * Handles the JSON serialization fails
     *
     * @param call retrofit call object
     * @return specific [Exception] object
     */
    private fun <T> extractSerializationError(call: Call<T>, ex: JsonDataException): Exception =
        ResponseError.SerializationException(ex.message, call.request().url, call.request().headers)

    /**
     * Converts exceptions caused by the failures in requests to the specific [Exception] type
     *
     * @param call [retrofit2.Call] object made before
     * @return [ResponseError] for the expected error cases,
     * other exceptions are kept as is
     */
    fun <T> handleThrowable(call: Call<T>, t: Throwable): Throwable {
        var throwable = t
        // Network errors are checked first, so an HttpException is never treated as NoConnection
        // unless isNetworkError says so.
        throwable = when {
            t.isNetworkError() -> ResponseError.NoConnection
            t is HttpException -> extractApiError(t)
            t is JsonDataException -> extractSerializationError(call, t)
            else -> throwable
        }
        return throwable
    }
}
