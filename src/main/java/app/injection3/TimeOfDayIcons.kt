package app.injection3

import app.resources.DrawableIds
import app.seating.TravelSearchFilterOptionUiModel

/**
 * Time-of-day icons used in travel search period options.
 */
fun TravelSearchFilterOptionUiModel.iconForPeriod(): Int =
    when (code) {
        "MORNING"   -> DrawableIds.morningIcon
        "AFTERNOON" -> DrawableIds.afternoonIcon
        "EVENING"   -> DrawableIds.eveningIcon
        "NIGHT"     -> DrawableIds.nightIcon
        else        -> DrawableIds.morningIcon
    }
