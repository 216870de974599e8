/*
 * Builds the UI booking info model from a domain booking item in two steps: first the nested trip,
 * then the booking itself. Each nested value goes to the mapper that ServiceLocator returns for
 * it. Optional domain fields pass through let or an if check, so a null stays null and never
 * reaches a mapper.
 */
package app.mapper4

import app.model2.BookingInfoItem
import app.ui.model.BookingInfoUiModel
import app.ui.model.DateTimeUiModel
import app.ui.model.UiModel

class BookingMapper4 : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) = toDomain(model as BookingInfoUiModel)

    fun toDomain(model: BookingInfoUiModel): BookingInfoItem {
        throw UnsupportedOperationException()
    }

    fun toApi(model: BookingInfoItem): BookingInfoUiModel {
        // Copied into a local so the null check below can smart-cast it to non-null before it is
        // handed to busMapper.
        val bus = model.trip.bus
        val trip = BookingInfoUiModel.Trip(
            id = model.trip.id,
            type = ServiceLocator.pricingTypeMapper2.toApi(model.trip.type),
            isLocked = model.trip.isLocked,
            captain = model.trip.captain?.let { ServiceLocator.captainMapper().toModel(it) },
            socketChannelID = model.trip.socketChannelID,
            bus = if (bus != null) ServiceLocator.busMapper().toModel(bus) else null,
            status = model.trip.status,
            canTrack = model.trip.canTrack,
            category = model.trip.category?.let { ServiceLocator.tripCategoryInfoMapper().toModel(it) },
            lineNumber = model.trip.lineNumber,
            dynamicRideLockTime = model.trip.dynamicRideLockTime?.let {
                ServiceLocator.dateTimeMapper().toModel(it)
            }
        )
        // The date and pickUpTime fields both come from the domain pickup time and differ only in
        // their pattern. EEE gives the short day name and hh:mm a gives a 12-hour clock with an
        // AM/PM marker, so a Monday 14:05 pickup reads as Mon and 02:05 PM. The domain isRatable
        // feeds the UI isRateable field.
        return BookingInfoUiModel(
            id = model.id,
            trip = trip,
            isRated = model.isRated,
            isRateable = model.isRatable,
            rating = model.rating,
            seatsCount = model.seatsCount,
            pickUpStation = ServiceLocator.namedLocationMapper().toModel(model.pickUpStationItem),
            dropOffStation = ServiceLocator.namedLocationMapper().toModel(model.dropOffStationItem),
            date = DateTimeUiModel(
                localDate = model.pickUpTime.localDate,
                rawDate = model.pickUpTime.rawDate,
                formatter = "EEE",
            ),
            pickUpTime = DateTimeUiModel(
                localDate = model.pickUpTime.localDate,
                rawDate = model.pickUpTime.rawDate,
                formatter = "hh:mm a",
            ),
            dropOffTime = DateTimeUiModel(
                localDate = model.dropOffTime.localDate,
                rawDate = model.dropOffTime.rawDate,
                formatter = "hh:mm a",
            ),
            status = model.status,
            receipt = ServiceLocator.receiptMapper().toApi(model.receipt),
            boardingPass = model.boardingPass,
            captainLocationPings = ServiceLocator.captainLocationPingsMapper().toModel(model.captainLocationPings),
            actionableChange = model.actionableChange?.let { ServiceLocator.actionableChangeMapper().toModel(it) },
            cancellationPolicy = model.cancellationPolicy?.let { ServiceLocator.cancellationPolicyMapper().toDomain(it) },
            isRescheduled = model.isRescheduled,
            isReschedulingAvailable = model.isReschedulingAvailable,
            chatUiModel = model.chatItem?.let { ServiceLocator.chatMapper().toModel(it) }
        )
    }

}
