package app.mapper4

import ui.Trip

/**
 * Converts an offered trip's min, max and estimated values into a start, end and estimated travel
 * time through the shared date-time mapper.
 */
class ItineraryLegMapper : Mapper<Trip.DynamicTrip.TimeWindow,dto.Trip.OfferedTrip.TimeWindow> {
    fun toModel(model: dto.Trip.OfferedTrip.TimeWindow): Trip.DynamicTrip.TimeWindow {
        return Trip.DynamicTrip.TimeWindow(
            startTimeInMillis = ServiceLocator.dateTimeMapper().toModel(model.min),
            endTimeInMillis = ServiceLocator.dateTimeMapper().toModel(model.max),
            estimatedTravelTimeInMillis = ServiceLocator.dateTimeMapper().toModel(model.estimated)
        )
    }

    /**
     * Reverse mapping is not supported and always throws.
     */
    fun toDto(model: Trip.DynamicTrip.TimeWindow): dto.Trip.OfferedTrip.TimeWindow {
        throw UnsupportedOperationException()
    }

}
