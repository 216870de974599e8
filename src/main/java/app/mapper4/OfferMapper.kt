package app.mapper4

import app.ui.model.LatenessUiModel
import app.ui.model.Trip
import app.ui.model.UiModel

class OfferMapper : Mapper<Trip, app.model2.Trip> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as Trip)
    }

    fun toRemote(model: Trip): app.model2.Trip {
        throw UnsupportedOperationException()
    }

    /**
     * This branch sets the UI type to FIXED itself rather than reading it from the remote trip,
     * and it carries exact pickup and dropoff times.
     */
    private fun toFixedOffer(fixedTrip: app.model2.Trip.FixedTrip): Trip.FixedTrip {
        return Trip.FixedTrip(
            id = fixedTrip.id,
            type = Trip.TripType.FIXED,
            qualityCategory = fixedTrip.qualityCategory?.let {
                ServiceLocator.tripQualityCategoryMapper().toDomain(
                    it
                )
            },
            pickupStation = ServiceLocator.namedLocationMapper().toModel(fixedTrip.pickupStation),
            dropoffStation = ServiceLocator.namedLocationMapper()
                .toModel(fixedTrip.dropoffStation),
            rank = fixedTrip.rank,
            announcements = fixedTrip.announcements?.map {
                ServiceLocator.tripAnnouncementMapper().toApi(
                    it
                )
            },
            pricingData = fixedTrip.pricingData?.let { ServiceLocator.pricingDataMapper().toModel(it) },
            date = ServiceLocator.dateTimeMapper().toModel(fixedTrip.pickupTime),
            pickupTime = ServiceLocator.dateTimeMapper().toModel(fixedTrip.pickupTime),
            dropoffTime = ServiceLocator.dateTimeMapper().toModel(fixedTrip.dropoffTime),
            lineNumber = fixedTrip.lineNumber,
            pickupTravelData = fixedTrip.pickupTravelData?.let {
                // This runs only when pickup travel data is present; otherwise the UI field is
                // null, and the dropoff side below behaves the same way.
                ServiceLocator.travelDataMapper().toModel(it)
            },
            dropoffTravelData = fixedTrip.dropoffTravelData?.let {
                ServiceLocator.travelDataMapper().toModel(it)
            },
            busCapacity = ServiceLocator.busCapacityMapper().toModel(fixedTrip.busCapacity),
            bookingMethods = fixedTrip.bookingMethods?.map {
                ServiceLocator.bookingModeMapper().toApi(it)
            },
            lateness = fixedTrip.busLateness?.let {
                // Lateness exists only when busLateness is non-null. The value is widened with
                // toLong and paired with the converted pickup time; for example, a lateness of 5
                // becomes LatenessUiModel(5L, converted pickup time).
                LatenessUiModel(
                    it.toLong(),
                    ServiceLocator.dateTimeMapper().toModel(fixedTrip.pickupTime)
                )
            }
        )
    }

    /**
     * Offered trips become a DynamicTrip with type DYNAMIC and use pickup and dropoff time windows
     * instead of exact times. Unlike the fixed branch, this one maps pickup and dropoff travel
     * data without a null check and passes no lateness.
     */
    private fun toDynamicOffer(offeredTrip: app.model2.Trip.OfferedTrip): Trip.DynamicTrip {
        return Trip.DynamicTrip(
            id = offeredTrip.id,
            type = Trip.TripType.DYNAMIC,
            qualityCategory = offeredTrip.qualityCategory?.let {
                ServiceLocator.tripQualityCategoryMapper().toDomain(it)
            },
            pickupStation = ServiceLocator.namedLocationMapper().toModel(offeredTrip.pickupStation),
            dropoffStation = ServiceLocator.namedLocationMapper()
                .toModel(offeredTrip.dropoffStation),
            rank = offeredTrip.rank,
            announcements = offeredTrip.announcements?.map {
                ServiceLocator.tripAnnouncementMapper().toApi(it)
            },
            pricingData = offeredTrip.pricingData?.let { ServiceLocator.pricingDataMapper().toModel(it) },
            pickupTimeWindow = ServiceLocator.timeWindowMapper().toModel(offeredTrip.pickupTimeWindow),
            dropoffTimeWindow = ServiceLocator.timeWindowMapper()
                .toModel(offeredTrip.dropoffTimeWindow),
            lineNumber = offeredTrip.lineNumber,
            pickupTravelData = ServiceLocator.travelDataMapper().toModel(offeredTrip.pickupData),
            dropoffTravelData = ServiceLocator.travelDataMapper().toModel(offeredTrip.dropoffData),
            busCapacity = ServiceLocator.busCapacityMapper().toModel(offeredTrip.busCapacity)
        )
    }

    /**
     * The when has no else branch, so a new app.model2.Trip subtype fails to compile here until it
     * gets a mapper.
     */
    fun toDomain(model: app.model2.Trip): Trip {
        // Dispatches on the remote subtype, and each branch returns a new UI trip built by the
        // matching private helper.
        return when (model) {
            is app.model2.Trip.FixedTrip -> toFixedOffer(
                model
            )
            is app.model2.Trip.OfferedTrip -> toDynamicOffer(model)
        }
    }
}
