/*
 * Converts an OfferedTrip time window into the UI DynamicTrip form, sending min, max and estimated
 * each through the date-time mapper.
 */
package app.mapper4

import app.ui.model.Trip

class ItineraryLegMapper : Mapper<Trip.DynamicTrip.TimeWindow,app.model2.Trip.OfferedTrip.TimeWindow> {
    /**
     * Both sides have a type named Trip, so the data one is fully qualified.
     */
    fun toModel(model: app.model2.Trip.OfferedTrip.TimeWindow): Trip.DynamicTrip.TimeWindow {
        return Trip.DynamicTrip.TimeWindow(
            min = ServiceLocator.dateTimeMapper().toModel(model.min),
            max = ServiceLocator.dateTimeMapper().toModel(model.max),
            estimated = ServiceLocator.dateTimeMapper().toModel(model.estimated)
        )
    }

    fun toDto(model: Trip.DynamicTrip.TimeWindow): app.model2.Trip.OfferedTrip.TimeWindow {
        throw UnsupportedOperationException()
    }

}
