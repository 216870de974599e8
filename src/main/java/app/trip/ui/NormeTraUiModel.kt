/*
 * Trip UI data: a rating flag, an optional rating and an optional fare breakdown.
 */
package app.trip.ui

import app.ui.model.FareBreakDownUiModel
import app.ui.model.UiModel

data class NormeTraUiModel(
    val isRate: Boolean,
    val rating: Int?,
    val fareBreakdown: FareBreakDownUiModel?,
) : UiModel
