package io.galvito.presentation.features.booking.alllines

import app.state.Named

/**
 * All Lines Intent
 *
 */
sealed class AllLinesIntent: Named {
    /**
     * Load All Lines
     *
     * @property limit optional maximum number of lines
     */
    data class GetAllLines(val limit: Int? = null): AllLinesIntent()
    /**
     * Filter All Lines
     *
     * @property filter
     */
    data class FilterAllLines(val filter: String): AllLinesIntent()
}
