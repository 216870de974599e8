/*
 * Converts a remote trip into the domain Trip, choosing the branch by remote subtype: a fixed trip
 * with exact pickup and dropoff times, or an offered trip with pickup and dropoff time windows.
 * Each nested value goes to its own mapper fetched from ServiceLocator at the moment it is needed.
 * The trip type is set here by the chosen branch rather than read from the remote model. Optional
 * remote parts stay null when absent instead of being mapped.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.Trip
import io.galvito.remote.api.models.TripRemote

class TripMapper : ItemMapper<SelectableItem, Any> {
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as Trip)

    /**
     * Fixed trips always get type FIXED. Travel data, quality category, pricing data, booking
     * methods and announcements are optional: each is mapped only when present and stays null
     * otherwise, so an absent list stays null instead of becoming empty. Stations, both times and
     * bus capacity are always mapped. Rank, line number, tag and bus lateness are copied
     * unchanged, and availableBookingMethods is renamed to bookingMethods.
     */
    private fun mapFixedTrip(remote: TripRemote.FixedTripRemote): Trip.FixedTrip {

        return Trip.FixedTrip(
            id = remote.id,
            type = Trip.TripType.FIXED,
            pickupTravelData = remote.pickupTravelData
            ?.let { ServiceLocator.instance.travelDataMapper().toDomain(it) },
            dropoffTravelData = remote.dropoffTravelData
            ?.let { ServiceLocator.instance.travelDataMapper().toDomain(it) },
            pickupStation = ServiceLocator.instance.namedLocationMapper()
                .toDomain(remote.pickupStation),
            dropoffStation = ServiceLocator.instance.namedLocationMapper()
                .toDomain(remote.dropoffStation),
            qualityCategory = remote.qualityCategory
            ?.let { ServiceLocator.instance.tripQualityCategoryMapper().toDomain(it) },
            pickupTime = ServiceLocator.instance.dateTimeMapper().toModel(remote.pickupTime),
            dropoffTime = ServiceLocator.instance.dateTimeMapper().toModel(remote.dropoffTime),
            rank = remote.rank,
            lineNumber = remote.lineNumber,
            tag = remote.tag,
            busCapacity = ServiceLocator.instance.busCapacityMapper()
                .toModel(remote.busCapacity),
            bookingMethods = remote.availableBookingMethods
                ?.map { ServiceLocator.instance.bookingMethodMapper().toDomain(it) },
            busLateness = remote.busLateness,
            pricingData = remote.pricingData
            ?.let { ServiceLocator.instance.pricingDataMapper().toDomain(it) },
            announcements = remote.announcements
            ?.map { ServiceLocator.instance.tripAnnouncementMapper().toDomain(it) }
        )
    }

    /**
     * Offered trips always get type DYNAMIC and carry time windows instead of fixed times. Unlike
     * the fixed branch, pickup and dropoff travel data are always mapped, and only quality
     * category, pricing data and announcements may be null.
     */
    private fun mapOfferedTrip(remote: TripRemote.OfferedTripRemote): Trip.OfferedTrip {
        return Trip.OfferedTrip(
            qualityCategory = remote.qualityCategory
            ?.let { ServiceLocator.instance.tripQualityCategoryMapper().toDomain(it) },
            id = remote.id,
            type = Trip.TripType.DYNAMIC,
            pickupTimeWindow = ServiceLocator.instance.timeWindowMapper()
                .toDomain(remote.pickupTimeWindow),
            dropoffTimeWindow = ServiceLocator.instance.timeWindowMapper()
                .toDomain(remote.dropoffTimeWindow),
            rank = remote.rank,
            lineNumber = remote.lineNumber,
            pickupStation = ServiceLocator.instance.namedLocationMapper()
                .toDomain(remote.pickupStation),
            dropoffStation = ServiceLocator.instance.namedLocationMapper()
                .toDomain(remote.dropoffStation),
            pickupData = ServiceLocator.instance.travelDataMapper()
                .toDomain(remote.pickupData),
            dropoffData = ServiceLocator.instance.travelDataMapper()
                .toDomain(remote.dropoffData),
            busCapacity = ServiceLocator.instance.busCapacityMapper()
                .toModel(remote.busCapacity),
            pricingData = remote.pricingData
            ?.let { ServiceLocator.instance.pricingDataMapper().toDomain(it) },
            announcements = remote.announcements?.map { ServiceLocator.instance.tripAnnouncementMapper().toDomain(it) }
        )
    }

    fun toRemote(model: Trip): TripRemote {
        throw UnsupportedOperationException()
    }

    /**
     * The when has no else, so it compiles only while FixedTripRemote and OfferedTripRemote cover
     * every TripRemote subtype; a new subtype needs a branch here.
     */
    fun toDomain(model: TripRemote): Trip {
        return when (model) {
            is TripRemote.FixedTripRemote -> mapFixedTrip(model)
            is TripRemote.OfferedTripRemote -> mapOfferedTrip(model)
        }
    }

}
