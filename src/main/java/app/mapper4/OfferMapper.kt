package app.mapper4

import app.ui.model.LatenessUiModel
import ui.Trip
import app.ui.model.UiModel

/**
 * Maps remote trips to UI trips; only the remote-to-UI direction is implemented, so toRemote and
 * convert always throw.
 */
class OfferMapper : Mapper<Trip, remote.Trip> {
    /**
     * The cast throws ClassCastException for any UiModel that is not a Trip; otherwise toRemote
     * throws.
     */
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as Trip)
    }

    fun toRemote(model: Trip): remote.Trip {
        throw UnsupportedOperationException()
    }

    /**
     * Fixed trips take their times from the exact pickup and dropoff instants rather than from
     * windows.
     */
    private fun toFixedOffer(fixedTrip: remote.Trip.FixedTrip): Trip.FixedTrip {
        return Trip.FixedTrip(
            id = fixedTrip.id,
            type = Trip.TripType.FIXED,
            qualityCategory = fixedTrip.qualityCategory?.let {
                ServiceLocator.tripQualityCategoryMapper().toDomain(
                    it
                )
            },
            pickupStation = ServiceLocator.namedLocationMapper().toDomain(fixedTrip.pickupStation),
            dropoffStation = ServiceLocator.namedLocationMapper()
                .toDomain(fixedTrip.dropoffStation),
            rank = fixedTrip.rank,
            tripAnnouncement = fixedTrip.announcements?.map {
                ServiceLocator.tripAnnouncementMapper().toDomain(
                    it
                )
            },
            price = fixedTrip.pricingData?.let { ServiceLocator.pricingDataMapper().toDomain(it) },
            departure = ServiceLocator.dateTimeMapper().toDomain(fixedTrip.pickupTime),
            scheduledDeparture = ServiceLocator.dateTimeMapper().toDomain(fixedTrip.pickupTime),
            arrival = ServiceLocator.dateTimeMapper().toDomain(fixedTrip.dropoffTime),
            lineNumber = fixedTrip.lineNumber,
            pickupTravelData = fixedTrip.pickupTravelData?.let {
                ServiceLocator.travelDataMapper().toDomain(it)
            },
            dropoffTravelData = fixedTrip.dropoffTravelData?.let {
                ServiceLocator.travelDataMapper().toDomain(it)
            },
            busCapacity = ServiceLocator.busCapacityMapper().toDomain(fixedTrip.busCapacity),
            availableBookingMethods = fixedTrip.bookingMethods?.map {
                ServiceLocator.bookingModeMapper().toDomain(it)
            },
            busLateness = fixedTrip.busLateness?.let {
                LatenessUiModel(
                    it.toLong(),
                    ServiceLocator.dateTimeMapper().toDomain(fixedTrip.pickupTime)
                )
            }
        )
    }

    /**
     * Dynamic trips carry pickup and dropoff time windows instead of fixed times, and their travel
     * data is required rather than optional.
     */
    private fun toDynamicOffer(offeredTrip: remote.Trip.OfferedTrip): Trip.DynamicTrip {
        return Trip.DynamicTrip(
            id = offeredTrip.id,
            type = Trip.TripType.DYNAMIC,
            qualityCategory = offeredTrip.qualityCategory?.let {
                ServiceLocator.tripQualityCategoryMapper().toDomain(it)
            },
            pickupStation = ServiceLocator.namedLocationMapper().toDomain(offeredTrip.pickupStation),
            dropoffStation = ServiceLocator.namedLocationMapper()
                .toDomain(offeredTrip.dropoffStation),
            rank = offeredTrip.rank,
            tripAnnouncement = offeredTrip.announcements?.map {
                ServiceLocator.tripAnnouncementMapper().toDomain(it)
            },
            price = offeredTrip.pricingData?.let { ServiceLocator.pricingDataMapper().toDomain(it) },
            pickUpTimeWindow = ServiceLocator.timeWindowMapper().toDomain(offeredTrip.pickupTimeWindow),
            dropOffTimeWindow = ServiceLocator.timeWindowMapper()
                .toDomain(offeredTrip.dropoffTimeWindow),
            lineNumber = offeredTrip.lineNumber,
            pickupData = ServiceLocator.travelDataMapper().toDomain(offeredTrip.pickupData),
            dropoffData = ServiceLocator.travelDataMapper().toDomain(offeredTrip.dropoffData),
            busCapacity = ServiceLocator.busCapacityMapper().toDomain(offeredTrip.busCapacity)
        )
    }

    /**
     * The when has no else branch, so a new remote.Trip subtype fails to compile here until it
     * gets a mapper.
     */
    fun toDomain(model: remote.Trip): Trip {
        return when (model) {
            is remote.Trip.FixedTrip -> toFixedOffer(
                model
            )
            is remote.Trip.OfferedTrip -> toDynamicOffer(model)
        }
    }
}
