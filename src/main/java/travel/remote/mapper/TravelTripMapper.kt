/*
 * Maps one remote travel trip into a TravelTripItem, pulling its nested price, time, station,
 * carrier, aggregator, amenity and fare class data through mappers from ServiceLocator. The search
 * result mapper calls it once per trip, and the reverse direction throws.
 */
package travel.remote.mapper

import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import app.model2.Trip
import app.travel.model2.TravelTripItem
import io.galvito.remote.api.models.travel.TravelTripRemote

class TravelTripMapper : ItemMapper<TravelTripItem, TravelTripRemote> {
    override fun mapFromItem(model: TravelTripItem): TravelTripRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: TravelTripRemote): TravelTripItem {
        // The type is fixed to TRAVEL whatever the remote data holds. Only basePrice feeds
        // pricingData, and hasMultiplePrices is copied separately from the same pricing block.
        return TravelTripItem(
            id = model.id,
            type = Trip.TripType.TRAVEL,
            pricingData = ServiceLocator.priceMapper().toDomain(model.pricingData.basePrice),
            hasMultiplePrices = model.pricingData.hasMultiplePrices,
            pickupTime = ServiceLocator.dateTimeMapper().toModel(model.pickUpData.time.toOffsetBasedDateTime()),
            dropOffTime = ServiceLocator.dateTimeMapper().toModel(model.dropOffData.time.toOffsetBasedDateTime()),
            pickupStation = ServiceLocator.travelStationMapper().toDomain(
                model.pickUpData.station
            ),
            dropOffStation = ServiceLocator.travelStationMapper().toDomain(
                model.dropOffData.station
            ),
            date = model.pickUpData.time.value?.let {
                // date comes from the raw pickup time value and is null when that value is null,
                // whereas pickupTime first converts the time with toOffsetBasedDateTime.
                ServiceLocator.dateTimeMapper().toModel(
                    it
                )
            },
            carrierData = ServiceLocator.carrierMapper().toDomain(
                model.carrierData
            ),
            aggregatorData = ServiceLocator.aggregatorMapper().toDomain(
                model.aggregatorData
            ),
            amenities = model.amenities.map {
                ServiceLocator.tripAmenityMapper().toDomain(
                    it
                )
            },
            fareClasses = model.fareClasses?.map {
                // A null fareClasses list stays null, unlike amenities, which is mapped with no
                // null check.
                ServiceLocator.fareClassMapper().toDomain(it)
            }
        )
    }


}
