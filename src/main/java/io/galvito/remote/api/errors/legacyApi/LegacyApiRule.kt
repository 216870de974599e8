/*
 * Defines a rule that matches an HTTP failure by its request path prefix and status code.
 */
package io.galvito.remote.api.errors.legacyApi

import retrofit2.HttpException

interface LegacyApiRule {

    val apiRelativePath: String
    val httpCode: Int
    val errorCode: String
    val errorMessageKey: String get() = "message"

    /**
     * False when the raw response has no request URL.
     */
    fun isMatched(ex: HttpException) =
        ex.response()?.raw()?.request?.url?.encodedPath?.startsWith("/$apiRelativePath") == true
                && ex.code() == httpCode
}
