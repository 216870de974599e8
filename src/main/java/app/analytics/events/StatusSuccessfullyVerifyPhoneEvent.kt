/*
 * Records a successful phone verification with the retry count, the auth method, and how the code
 * was read and filled in.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusSuccessfullyVerifyPhoneEvent(
    val retryCount: Int,
    val type: AuthMethod,
    val otReadType: ModeChoice,
    val otpFillType: ModeSelection,
) : NamedItem("status_successfully_verify_phone")
