/*
 * Converts a booking between its BookingInfoItem domain form and its BookingInfoCache stored form,
 * in both directions. Each direction first translates the trip status and booking status enums by
 * hand. It then builds the target object inside ServiceLocator.instance.run, using a sub-mapper
 * for each nested value such as the stations, times, receipt, captain and chat. Nullable nested
 * values go through ?.let, so a missing value stays null and never reaches its sub-mapper.
 * mapFromItem covers only the cache direction and casts the SelectableItem to BookingInfoItem.
 */
package app.mapper3

import app.model2.BookingInfoItem
import app.model2.SelectableItem
import io.galvito.cache.models.BookingInfoCache
import io.galvito.cache.models.BookingInfoCache.BookingStatusCache
import io.galvito.cache.models.BookingInfoCache.TripCache
import io.galvito.cache.models.BookingInfoCache.TripCache.TripStatusCache
import io.galvito.remote.api.models.BookingStatus
import io.galvito.remote.api.models.TripStatus

class BookingInfoMapper : ItemMapper<SelectableItem, Any> {
    fun toCache(model: BookingInfoItem) : BookingInfoCache {
        val tripStatus = when(model.trip.status) {
            TripStatus.SCHEDULED -> TripStatusCache.SCHEDULED
            TripStatus.STARTED -> TripStatusCache.STARTED
            TripStatus.STOPPED -> TripStatusCache.STOPPED
            TripStatus.COMPLETED -> TripStatusCache.COMPLETED
            TripStatus.CANCELLED -> TripStatusCache.CANCELLED
        }
        val cachedStatus = when(model.status) {
            BookingStatus.MISSED -> BookingStatusCache.MISSED
            BookingStatus.COMPLETED -> BookingStatusCache.COMPLETED
            BookingStatus.CANCELLED -> BookingStatusCache.CANCELLED
            BookingStatus.BOOKED -> BookingStatusCache.BOOKED
            BookingStatus.CHECKED_IN -> BookingStatusCache.CHECKED_IN
        }
        // Inside run, ServiceLocator.instance is the implicit receiver of the unqualified
        // ...Mapper() calls below.
        return ServiceLocator.instance.run {
            // Arguments are positional, so they must follow the BookingInfoCache and TripCache
            // constructor order exactly. Pick-up and drop-off stations, and pick-up and drop-off
            // times, each go through the same mapper and so share a type, which means swapping
            // them would still compile and would silently exchange the values.
            BookingInfoCache(
                    model.id,
                    TripCache(
                            model.trip.id,
                            bookingInfoTripTypeMapper().toCache(model.trip.type),
                            model.trip.isLocked,
                            tripStatus,
                            model.trip.captain?.let { captainMapper().toCache(it) },
                            model.trip.socketChannelID,
                            model.trip.bus?.let { busMapper().toCache(it) },
                            model.trip.canTrack,
                            model.trip.category?.let { tripCategoryInfoMapper().toCache(it) },
                            model.trip.lineNumber,
                            model.trip.dynamicRideLockTime?.let { dateTimeCacheMapper().toCache(it) }
                    ),
                    cachedStatus,
                    model.isRated,
                    model.rating,
                    model.isRatable,
                    model.seatsCount,
                    stationCacheMapper().toCache(model.pickUpStationItem),
                    stationCacheMapper().toCache(model.dropOffStationItem),
                    dateTimeCacheMapper().toCache(model.pickUpTime),
                    dateTimeCacheMapper().toCache(model.dropOffTime),
                    receiptMapper().toCache(model.receipt),
                    model.boardingPass,
                    captainLocationPingsMapper().toCache(model.captainLocationPings),
                    model.cancellationPolicy?.let { cancellationPolicyMapper().toCache(it) },
                    model.isRescheduled,
                    model.isReschedulingAvailable,
                    model.chatItem?.let { chatCacheMapper().mapFromItem(it) }
            )
        }
    }


    fun toDomain(model: BookingInfoCache) : BookingInfoItem {
        val tripStatus = when(model.trip.status) {
            TripStatusCache.SCHEDULED -> TripStatus.SCHEDULED
            TripStatusCache.STARTED -> TripStatus.STARTED
            TripStatusCache.STOPPED -> TripStatus.STOPPED
            TripStatusCache.COMPLETED -> TripStatus.COMPLETED
            TripStatusCache.CANCELLED -> TripStatus.CANCELLED
        }
        val status = when(model.status) {
            BookingStatusCache.MISSED -> BookingStatus.MISSED
            BookingStatusCache.COMPLETED -> BookingStatus.COMPLETED
            BookingStatusCache.CANCELLED -> BookingStatus.CANCELLED
            BookingStatusCache.BOOKED -> BookingStatus.BOOKED
            BookingStatusCache.CHECKED_IN -> BookingStatus.CHECKED_IN
        }
        return ServiceLocator.instance.run {
                // As in toCache, the arguments are positional and must track the BookingInfoItem
                // and BookingInfoItem.Trip constructor order.
                BookingInfoItem(
                    model.id,
                    BookingInfoItem.Trip(
                            model.trip.id,
                            bookingInfoTripTypeMapper().toModel(model.trip.type),
                            model.trip.isLocked,
                            tripStatus,
                            model.trip.captain?.let {captainMapper().toDomain(it)},
                            model.trip.socketChannelID,
                            model.trip.bus?.let { busMapper().toModel(it) },
                            model.trip.canTrack,
                            model.trip.tripCategoryInfo?.let { tripCategoryInfoMapper().toDomain(it) },
                            model.trip.lineNumber,
                            model.trip.dynamicRideLockTime?.let { dateTimeCacheMapper().toModel(it) }
                    ),
                    status,
                    model.isRated,
                    model.rating,
                    model.rateable,
                    model.seatsCount,
                    stationCacheMapper().toDomain(model.pickUpStation),
                    stationCacheMapper().toDomain(model.dropOffStation),
                    dateTimeCacheMapper().toModel(model.pickUpTime),
                    dateTimeCacheMapper().toModel(model.dropOffTime),
                    receiptMapper().toDomain(model.receipt),
                    model.boardingPass,
                    captainLocationPingsMapper().toModel(model.captainLocationPings),
                    null,
                    model.cancellationPolicy?.let { cancellationPolicyMapper().toDomain(it) },
                    model.isRescheduled,
                    model.isReschedulingAvailable,
                    model.chatCache?.let { chatCacheMapper().toModel(it)}
            )
        }
    }

    /**
     * Only toCache is reachable through ItemMapper, and the cast throws ClassCastException for any
     * SelectableItem that is not a BookingInfoItem.
     */
    override fun mapFromItem(item: SelectableItem) : Any {
        return toCache(item as BookingInfoItem)
    }
}
