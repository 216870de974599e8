/*
 * Builds a trip summary UI model from a TripSummaryItem. Seat count and the fare amounts are
 * copied as they are, and only currency is converted through ServiceLocator's currency mapper.
 */
package app.mapper

import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.travel.model.TripSummaryUiModel
import app.trip.ticket.TripSummaryItem
import app.ui.model.UiModel

class ProfileModelMapper : Mapper<UiModel, Any> {
    fun toDomain(model: TripSummaryUiModel): TripSummaryItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: TripSummaryItem): TripSummaryUiModel {
        return TripSummaryUiModel(
            seatCount = model.seatCount,
            totalFare = model.totalFare,
            currency = ServiceLocator.currencyMapper().toModel(model.currency),
            baseFare = model.baseFare,
            promotionDiscount = model.promotionDiscount
        )
    }

    /**
     * Passing any other UiModel type fails here with ClassCastException.
     */
    override fun map(model: UiModel): TripSummaryItem {
        return toDomain(model as TripSummaryUiModel)
    }
}
