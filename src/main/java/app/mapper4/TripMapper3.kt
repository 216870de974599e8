/*
 * Converts travel data both ways: mode goes through the transport mode mapper and time through the
 * date-time mapper, while duration and its display text are copied unchanged.
 */
package app.mapper4

import app.model2.TravelDataItem
import app.ui.model.TravelData

class TripMapper3 : Mapper<TravelData, TravelDataItem> {
    fun toModel(model: TravelDataItem): TravelData {
        return TravelData(
            mode = ServiceLocator.transportModeMapper().toModel(model.mode),
            time = ServiceLocator.dateTimeMapper().toModel(model.time),
            durationDisplayText = model.durationDisplayText,
            duration = model.duration,
        )

    }

    fun toDto(model: TravelData): TravelDataItem {
        // Calls toData on the date-time mapper, the reverse of the toModel call that toModel
        // makes.
        return TravelDataItem(
            mode = ServiceLocator.transportModeMapper().toDto(model.mode),
            time = ServiceLocator.dateTimeMapper().toData(model.time),
            durationDisplayText = model.durationDisplayText,
            duration = model.duration,
        )
    }
}
