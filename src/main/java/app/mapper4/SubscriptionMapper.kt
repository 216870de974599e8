/*
 * Builds a SubscriptionDetail from a SubscriptionDataItem. The payment option type goes through
 * the detail kind mapper and the expiration date through the date-time mapper. The reference id
 * and the remaining counts are copied.
 */
package app.mapper4

import app.model2.SubscriptionDataItem
import app.ui.model.DetailModel
import app.ui.model.UiModel

class SubscriptionMapper : Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any {
        return toDomain(model as DetailModel.SubscriptionDetail)
    }

    fun toDomain(model: DetailModel.SubscriptionDetail): SubscriptionDataItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: SubscriptionDataItem): DetailModel.SubscriptionDetail {
        val kind = ServiceLocator.ApiMapper.detailKindMapper().toModel(model.paymentOptionType)
        val referenceId = model.referenceId
        // Both remaining counts must be present for this mapping. If remainingBookings or
        // remainingDays is null, the !! assertion throws a NullPointerException and no detail is
        // built.
        val remainingBooking = model.remainingBookings!!
        val remainingDays = model.remainingDays!!
        val expirationTime = ServiceLocator.ApiMapper.dateTimeMapper().toModel(model.expirationDate)
        return DetailModel.SubscriptionDetail(
            kind = kind,
            referenceId = referenceId,
            expirationTime = expirationTime,
            bookingCount = remainingBooking,
            remainingDays = remainingDays
        )
    }
}
