/*
 * Relative endpoint paths for sending and verifying phone verification codes.
 */
package io.galvito.remote.api

object ApiEndPoints {
    const val SEND_VERIFICATION_CODE_END_POINT = "user/v2/send_verification_code"
    const val VERIFY_PHONE_END_POINT = "user/v2/phone/verify"
}
