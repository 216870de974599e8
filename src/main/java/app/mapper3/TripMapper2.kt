/*
 * Converts trips received from the API into the domain Trip model, handling only the fixed-trip
 * variant. Every nested value, from pricing and quality category to stations, times, bus capacity
 * and booking methods, is delegated to a mapper obtained from ServiceLocator.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.Trip
import io.galvito.remote.api.models.TripRemote

class TripMapper2 : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: Trip): TripRemote {
        throw UnsupportedOperationException()
    }

    /**
     * A FixedTripRemote becomes a Trip.FixedTrip with type set to FIXED, and any other TripRemote
     * subtype throws IllegalStateException. Pricing data, quality category, announcements and
     * booking methods are mapped only when non-null and otherwise stay null, whereas pickup and
     * dropoff times and stations go to their mappers directly. The date uses !!, so a fixed trip
     * whose date is null throws NullPointerException. The remote availableBookingMethods list
     * becomes bookingMethods.
     */
    fun toDomain(model: TripRemote) = when(model) {
        is TripRemote.FixedTripRemote -> {
            Trip.FixedTrip(
                id = model.id,
                type = Trip.TripType.FIXED,
                pricingData = model.pricingData?.let { ServiceLocator.instance.pricingDataMapper().toDomain(it) },
                qualityCategory = model.qualityCategory?.let { ServiceLocator.instance.tripQualityCategoryMapper().toDomain(it) },
                rank = model.rank,
                announcements = model.announcements?.map { ServiceLocator.instance.tripAnnouncementMapper().toDomain(it) },
                pickupTime = ServiceLocator.instance.dateTimeMapper().toModel(model.pickupTime),
                dropoffTime = ServiceLocator.instance.dateTimeMapper().toModel(model.dropoffTime),
                lineNumber = model.lineNumber,
                pickupStation = ServiceLocator.instance.stationMapper().toDomain(model.pickupStation),
                dropoffStation = ServiceLocator.instance.stationMapper().toDomain(model.dropoffStation),
                tag = model.tag,
                date = ServiceLocator.instance.dateTimeMapper().toModel(model.date!!),
                busCapacity = ServiceLocator.instance.busCapacityMapper().toModel(model.busCapacity),
                bookingMethods = model.availableBookingMethods?.map { ServiceLocator.instance.bookingMethodMapper().toDomain(it) },
                busLateness = model.busLateness
            )
        }
        else -> throw IllegalStateException()
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as Trip)
}
