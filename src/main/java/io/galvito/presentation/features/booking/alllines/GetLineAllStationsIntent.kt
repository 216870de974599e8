package io.galvito.presentation.features.booking.alllines

import app.state.Named

/**
 * Asks for every station of one line, by the line's id.
 */
data class GetLineAllStationsIntent(
    val lineId: String
) : Named
