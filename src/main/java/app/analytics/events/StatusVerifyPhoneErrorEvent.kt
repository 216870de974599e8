/*
 * Records a failed phone verification with the auth method and how the code was read and filled
 * in.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusVerifyPhoneErrorEvent(
    val type: AuthMethod,
    val otReadType: ModeChoice,
    val otpFillType: ModeSelection,
) : NamedItem("status_verify_phone_error")
