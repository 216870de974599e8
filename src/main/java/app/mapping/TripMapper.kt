/*
 * Builds a UI travel trip from a trip item. Each nested part goes to its own shared mapper from
 * ServiceLocator.ApiMapper: the stations to travelStationMapper, pricing to priceMapper, times to
 * dateTimeMapper, carrier to scoreMapper, aggregator to singleMapper and amenities to
 * tripAmenityMapper.
 */
package app.mapping

import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.model2.TagData
import app.travel.model2.TravelTripItem
import app.travel.model2.TripAmenityItem
import app.ui.model.Trip

class TripMapper : Mapper<Trip.TravelTrip, TravelTripItem> {
    fun toDomain(model: Trip.TravelTrip): TravelTripItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: TravelTripItem): Trip.TravelTrip {
        // The type is always TRAVEL. date is derived from pickupTime, so it always equals the
        // converted pickup time. Each amenity is cast to TripAmenityItem, and an element of
        // another type throws ClassCastException. A null fareClasses stays null; otherwise each
        // entry is cast to TagData and only its name is kept.
        return Trip.TravelTrip(
            id = model.id,
            type = Trip.TripType.TRAVEL,
            pickupStation = ServiceLocator.ApiMapper.travelStationMapper.toModel(model.pickupStation),
            dropoffStation = ServiceLocator.ApiMapper.travelStationMapper.toModel(model.dropOffStation),
            pricingData = ServiceLocator.ApiMapper.priceMapper.toModel(model.pricingData),
            hasMultiplePrices = model.hasMultiplePrices,
            pickupTime = ServiceLocator.ApiMapper.dateTimeMapper.toModel(model.pickupTime),
            dropOffTime = ServiceLocator.ApiMapper.dateTimeMapper.toModel(model.dropOffTime),
            date = ServiceLocator.ApiMapper.dateTimeMapper.toModel(model.pickupTime),
            carrierData = ServiceLocator.ApiMapper.scoreMapper.toModel(model.carrierData),
            aggregatorData = ServiceLocator.ApiMapper.singleMapper.toModel(model.aggregatorData),
            amenities = model.amenities.map { ServiceLocator.ApiMapper.tripAmenityMapper.toModel(it as TripAmenityItem) },
            fareClasses = model.fareClasses?.map { fareClass ->
                (fareClass as TagData).name
            }
        )
    }
}
