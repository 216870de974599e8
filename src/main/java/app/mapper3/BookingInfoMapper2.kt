/*
 * Builds a BookingInfoItem from a BookingInfoRemote, sending each nested remote value (trip type,
 * captain, bus, stations, times, receipt, pings, chat) through sibling mappers reached via
 * ServiceLocator.instance. Only the remote-to-domain direction produces a value. toRemote throws
 * UnsupportedOperationException, and mapFromItem, the ItemMapper entry point, casts its argument
 * and hands it to toRemote, so it throws as well.
 */
package app.mapper3

import app.model2.BookingInfoItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.BookingInfoRemote

class BookingInfoMapper2 : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: BookingInfoItem): BookingInfoRemote {
        throw UnsupportedOperationException()
    }

    /**
     * Optional remote fields go through ?.let, so a null captain, bus, ride category, lock time,
     * actionable change, cancellation policy or chat stays null and its mapper is never called.
     * Every other nested field is passed to its mapper unconditionally.
     */
    fun toDomain(model: BookingInfoRemote): BookingInfoItem = BookingInfoItem(
        id = model.id,
        trip = BookingInfoItem.Trip(
            id = model.trip.id,
            type = model.trip.type.let { ServiceLocator.instance.tripType.toModel(it) },
            isLocked = model.trip.isLocked,
            status = model.trip.status,
            captain = model.trip.captain?.let { ServiceLocator.instance.captain.toDomain(it) },
            socketChannelID = model.trip.socketChannelID,
            bus = model.trip.bus?.let { ServiceLocator.instance.bus.toDomain(it) },
            canTrack = model.trip.canTrack,
            category = model.trip.rideCategoryInfo?.let {
                ServiceLocator.instance.rideCategoryInfo.toDomain(it)
            },
            lineNumber = model.lineNumber,
            dynamicRideLockTime = model.trip.dynamicRideLockTime?.let {
                ServiceLocator.instance.dateTime.toModel(it)
            }
        ),
        status = model.status,
        isRated = model.isRated,
        rating = model.rating,
        isRatable = model.rateable,
        seatsCount = model.seatsCount,
        pickUpStationItem = ServiceLocator.instance.bookingStationMapper.toModel(model.pickUpStation),
        dropOffStationItem = ServiceLocator.instance.bookingStationMapper.toModel(model.dropOffStation),
        pickUpTime = ServiceLocator.instance.dateTime.toModel(model.pickUpTime),
        dropOffTime = ServiceLocator.instance.dateTime.toModel(model.dropOffTime),
        receipt = ServiceLocator.instance.receiptRemoteMapper.toDomain(model.receipt),
        boardingPass = model.boardingPass,
        captainLocationPings = ServiceLocator.instance.captainLocationPings.toDomain(model.captainLocationPings),
        actionableChange = model.actionableChange?.let {
            ServiceLocator.instance.actionableChange.toDomain(it)
        },
        cancellationPolicy = model.cancellationPolicy?.let {
            ServiceLocator.instance.cancellationPolicyRemoteMapper.toDomain(it)
        },
        isRescheduled = model.isRescheduled,
        isReschedulingAvailable = model.isReschedulingAvailable,
        chatItem = model.chatRemote?.let { ServiceLocator.instance.chat.toChatModel(it) }
    )

    /**
     * A SelectableItem that is not a BookingInfoItem fails the cast with ClassCastException before
     * toRemote is reached.
     */
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as BookingInfoItem)
}
