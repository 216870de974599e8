/*
 * Error code strings that can be compared with the errorCode parsed from API error responses.
 */
package io.galvito.remote.api.errors

object ErrorCode {
    const val PROMO_FAILURE_GLOBAL_USAGE_LIMIT_EXCEEDED = "USER_PROMO_GLOBAL_USAGE_LIMIT_EXCEEDED"
    const val AUTH_EMAIL_NOT_FOUND = "USER_AUTH_EMAIL_NOT_FOUND"
    const val WITHDRAW_CONSENT_ERROR_CODE = "USER_AUTH_CONSENT_WITHDRAWN"
}
