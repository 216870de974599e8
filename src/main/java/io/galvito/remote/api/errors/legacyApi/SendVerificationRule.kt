/*
 * Matches HTTP 400 failures whose path starts with /user/v2/send_verification_code.
 */
package io.galvito.remote.api.errors.legacyApi

class SendVerificationRule : LegacyApiRule {
    override val httpCode = 400
    override val apiRelativePath = "user/v2/send_verification_code"
    override val errorCode = "MULTIPLE_REQUESTS_IN_SMALL_TIME_WINDOW"
}
