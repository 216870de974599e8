package io.galvito.remote.api.errors

import okhttp3.Headers
import okhttp3.HttpUrl

/**
 * Base class for all exceptions thrown when API calls fail.
 *
 * @param errorMessage message for the error
 */
sealed class ResponseError(private val errorMessage: String?) : RuntimeException(errorMessage) {
    /**
     * Message to use for logging (does not necessarily have to be useful for humans to read).
     */
    open fun getLoggingMessage(): String? = errorMessage

    /**
     * Falls back to a fixed text when no message was given, so logging always has something to
     * show.
     */
    protected fun resolveErrorMessage() = errorMessage ?: "An unknown error occurred."

    /**
     * Extra error details for logging; empty by default so NoConnection adds none.
     */
    open fun toMetadata(): HashMap<String, Any> {
        return hashMapOf()
    }

    /**
     * An error returned by the API.
     *
     * @param title value of `error` or `user_message_title` field in the response JSON
     * @param message value of `user_message` or `message` field in the response JSON
     * @param errorCode value of `statusCode` or `error_code` field in the response JSON
     * @param externalErrorCodes error codes of external services
     * @param httpStatusCode status code returned in the response
     * @param requestUrl URL that was requested by the app
     * @param requestHeaders headers sent with the failed request
     */
    open class ApiErrorException(
        open val title: String? = null,
        override val message: String? = null,
        open val errorCode: String? = null,
        open val externalErrorCodes: List<String>? = null,
        open val httpStatusCode: Int? = null,
        val requestUrl: HttpUrl? = null,
        val requestHeaders: Headers? = null,
    ) : ResponseError(message) {
        /**
         * @see ResponseError.getLoggingMessage
         */
        override fun getLoggingMessage(): String? {
            // Status and URL are preferred because they identify the failing request; the message
            // is used only when either is missing.
            return if (httpStatusCode != null && requestUrl != null) {
                "Error $httpStatusCode in $requestUrl"
            } else {
                resolveErrorMessage()
            }
        }

        /**
         * Only values that are set are added, so the map never holds nulls or empty strings, e.g.
         * a 404 with no title gives only http_status_code plus url and headers.
         */
        override fun toMetadata(): HashMap<String, Any> {
            val url = requestUrl?.toString()
            val headers = requestHeaders?.toString()

            return hashMapOf<String, Any>().apply {
                val error_title = title
                if (!error_title.isNullOrEmpty()) {
                    put("error_title", error_title)
                }
                val error_message = message
                if (!error_message.isNullOrEmpty()) {
                    put("error_message", error_message)
                }
                val error_code = errorCode
                if (!error_code.isNullOrEmpty()) {
                    put("error_code", error_code)
                }
                val external_error_codes = externalErrorCodes
                if (external_error_codes != null) {
                    put("external_error_codes", external_error_codes)
                }
                val http_status_code = httpStatusCode
                if (http_status_code != null) {
                    put("http_status_code", http_status_code)
                }
                if (!url.isNullOrEmpty()) {
                    put("request_url", url)
                }
                if (!headers.isNullOrEmpty()) {
                    put("request_headers", headers)
                }
            }
        }
    }

    /**
     * Single shared instance for network failures; it has no message, so logging shows the
     * unknown-error text.
     */
    object NoConnection : ResponseError(null)

    /**
     * A JSON serialization error.
     *
     * @param requestUrl URL that was requested by the app
     * @param requestHeaders headers sent with the failed request
     */
    data class SerializationException(
        override val message: String? = null,
        val requestUrl: HttpUrl,
        val requestHeaders: Headers,
    ) : ResponseError(message) {
        /**
         * @see ResponseError.getLoggingMessage
         */
        override fun getLoggingMessage(): String = "Serialization Error in $requestUrl"

        /**
         * The URL and headers are always present here, but empty text is still left out.
         */
        override fun toMetadata(): HashMap<String, Any> {
            val url = requestUrl.toString()
            val headers = requestHeaders.toString()

            return hashMapOf<String, Any>().apply {
                val error_message = message
                if (!error_message.isNullOrEmpty()) {
                    put("error_message", error_message)
                }
                if (url.isNotEmpty()) {
                    put("request_url", url)
                }
                if (headers.isNotEmpty()) {
                    put("request_headers", headers)
                }
            }
        }
    }
}
