/*
 * Holds an optional nextAttempt time and attempt counters, any of which may be null.
 */
package app.model2

import io.galvito.remote.api.models.DateTimeRemote

data class ForgotSendOtpItem(
    val nextAttempt: DateTimeRemote?,
    val attemptCount: Int?,
    val attemptTotal: Int?
) : SelectableItem
