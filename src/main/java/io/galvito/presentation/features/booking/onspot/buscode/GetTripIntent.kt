package io.galvito.presentation.features.booking.onspot.buscode

import app.state.Named

/**
 * Asks for the on-spot trip of the bus with the given code.
 */
data class GetTripIntent(
    val busCode: String
) : Named
