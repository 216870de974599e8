package app.mapper4

import app.model2.BookingInfoItem
import app.ui.model.BookingInfoUiModel
import app.ui.model.DateTimeUiModel
import app.ui.model.UiModel

/**
 * Builds the booking UI model from a domain booking, delegating nested objects to mappers obtained
 * from ServiceLocator.
 */
class BookingMapper4 : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) = toDomain(model as BookingInfoUiModel)

    fun toDomain(model: BookingInfoUiModel): BookingInfoItem {
        throw UnsupportedOperationException()
    }

    fun toApi(model: BookingInfoItem): BookingInfoUiModel {
        // Bus is read into a local so the null check and the mapper call see the same value.
        val bus = model.trip.bus
        // Optional trip fields stay null when absent; each mapper is only called for a present
        // value.
        val trip = BookingInfoUiModel.Trip(
            tripId = model.trip.tripId,
            type = ServiceLocator.pricingTypeMapper().toApi(model.trip.type),
            locked = model.trip.locked,
            captain = model.trip.captain?.let { ServiceLocator.captainMapper().toApi(it) },
            socketChannelId = model.trip.socketChannelId,
            bus = if (bus != null) ServiceLocator.busMapper().toApi(bus) else null,
            status = model.trip.status,
            isTrackable = model.trip.isTrackable,
            category = model.trip.category?.let { ServiceLocator.tripCategoryInfoMapper().toApi(it) },
            lineNumber = model.trip.lineNumber,
            dynamicRideLockTime = model.trip.dynamicRideLockTime?.let {
                ServiceLocator.dateTimeMapper().toApi(it)
            }
        )
        // Pickup date and pickup time share one source timestamp and differ only in their display
        // pattern.
        return BookingInfoUiModel(
            bookingId = model.bookingId,
            trip = trip,
            isRated = model.isRated,
            ratable = model.ratable,
            rating = model.rating,
            seatsCount = model.seatsCount,
            pickUpStation = ServiceLocator.namedLocationMapper().toApi(model.pickUpStation),
            dropOffStation = ServiceLocator.namedLocationMapper().toApi(model.dropOffStation),
            pickUpDateTime = DateTimeUiModel(
                localDate = model.pickUpTime.localDate,
                rawDateTimeText = model.pickUpTime.rawDate,
                format = "EEE",
            ),
            pickUpTime = DateTimeUiModel(
                localDate = model.pickUpTime.localDate,
                rawDateTimeText = model.pickUpTime.rawDate,
                format = "hh:mm a",
            ),
            dropOffTime = DateTimeUiModel(
                localDate = model.dropOffTime.localDate,
                rawDateTimeText = model.pickUpTime.rawDate,
                format = "hh:mm a",
            ),
            status = model.status,
            receipt = ServiceLocator.receiptMapper().toApi(model.receipt),
            boardingPass = model.boardingPass,
            captainLocationPings = ServiceLocator.captainLocationPingsMapper().toApi(model.captainLocationPings),
            actionableChange = model.actionableChange?.let { ServiceLocator.actionableChangeMapper().toApi(it) },
            cancellationPolicy = model.cancellationPolicy?.let { ServiceLocator.cancellationPolicyMapper().toApi(it) },
            isRescheduled = model.isRescheduled,
            isReschedulingAvailable = model.isReschedulingAvailable,
            chat = model.chatItem?.let { ServiceLocator.chatMapper().toApi(it) }
        )
    }

}
