/*
 * Sealed intents: a booking-id acknowledgment, plus an abstract type only subclasses can
 * construct.
 */
package io.galvito.presentation.features.booking.details.calleVex

import app.state.Named

sealed class CalleVex : Named {

    abstract class GetCallToActions protected constructor() : CalleVex()

    data class AcknowledgeChangeIntent(val bookingId: String) : CalleVex()
}
