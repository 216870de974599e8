package io.galvito.presentation.features.booking.alllines

import app.state.Named
import app.ui.model.TimingUiModel

/**
 * Line Timings Intent
 *
 */
sealed class LineTimingsIntent: Named {
    /**
     * Get line timings for the selected pick-up and drop-off stations
     *
     * @property lineId
     * @property pickupStationId
     * @property dropoffStationId
     */
    data class GetLineTimingsIntent(val lineId: String, val pickupStationId: String, val dropoffStationId: String): LineTimingsIntent()

    /**
     * Sort timings
     *
     * @property trips
     */
    data class SortTimingsIntent(val trips: List<TimingUiModel>): LineTimingsIntent()

    /**
     * Get day timings based on the selected day index
     *
     * @property dayIndex
     */
    data class GetDayTimingsIntent(val dayIndex: Int): LineTimingsIntent()
}
