/*
 * Matches HTTP 400 failures whose path starts with /user/v2/phone/verify.
 */
package io.galvito.remote.api.errors.legacyApi

class VerifyPhoneRule : LegacyApiRule {
    override val httpCode = 400
    override val apiRelativePath = "user/v2/phone/verify"
    override val errorCode = "MULTIPLE_REQUESTS_IN_SMALL_TIME_WINDOW"
}
