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

    /**
     * Every trip from this endpoint is typed TRAVEL no matter what the remote data says.
     */
    fun toDomain(model: TravelTripRemote): TravelTripItem {
        return TravelTripItem(
            id = model.id,
            type = Trip.TripType.TRAVEL,
            basePrice = ServiceLocator.priceMapper().toDomain(model.pricingData.basePrice),
            hasMultiplePrices = model.pricingData.hasMultiplePrices,
            startTime = ServiceLocator.dateTimeMapper().toDomain(model.pickUpData.time.toOffsetBasedDateTime()),
            stopTime = ServiceLocator.dateTimeMapper().toDomain(model.dropOffData.time.toOffsetBasedDateTime()),
            pickupStation = ServiceLocator.travelStationMapper().toDomain(
                model.pickUpData.station
            ),
            dropOffStation = ServiceLocator.travelStationMapper().toDomain(
                model.dropOffData.station
            ),
            scheduledPickUpTime = model.pickUpData.time.value?.let {
                // The scheduled pickup time is only set when the raw time value is present, while
                // startTime always comes from the offset-based form.
                ServiceLocator.dateTimeMapper().toDomain(
                    it
                )
            },
            carrier = ServiceLocator.carrierMapper().toDomain(
                model.carrierData
            ),
            aggregator = ServiceLocator.aggregatorMapper().toDomain(
                model.aggregatorData
            ),
            amenities = model.amenities.map {
                ServiceLocator.tripAmenityMapper().toDomain(
                    it
                )
            },
            fareClasses = model.fareClasses?.map {
                // A null fareClasses list stays null rather than becoming empty, so callers can
                // tell absent apart from none.
                ServiceLocator.fareClassMapper().toDomain(it)
            }
        )
    }


}
