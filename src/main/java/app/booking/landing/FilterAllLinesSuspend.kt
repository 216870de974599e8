package app.booking.landing

import io.galvito.presentation.features.booking.landing.BookingLandingIntent
import kotlinx.coroutines.delay

// Waits briefly before emitting the filter result
suspend fun BookingLandingIntent.FilterAllLines.reduce(): ViewState.FilterState.Success {
    // The half-second pause runs before the result is built, so callers always wait at least 500
    // ms before receiving it.
    delay(500)
    return ViewState.FilterState.Success(filter)
}
