/*
 * Declares two intents with no payload, as singleton objects under one sealed Named type.
 */
package io.galvito.presentation.features.booking.details.travel

import app.state.Named

sealed class CancelTalreTraIntent : Named {
    object GetCancellationConditionIntent : CancelTalreTraIntent()

    object CancelBookingIntent : CancelTalreTraIntent()
}
