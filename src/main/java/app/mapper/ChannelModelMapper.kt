/*
 * Converts fare details between the payment UI model and TravelFareDetailsConfigItem in both
 * directions. The three fare amounts are copied unchanged, and only currency passes through
 * ServiceLocator's currency mapper.
 */
package app.mapper

import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.travel.model.TravelPaymentConfigFareDetailsUIModel
import cymevan.TravelFareDetailsConfigItem
import app.ui.model.UiModel

class ChannelModelMapper : Mapper<UiModel, Any> {
    fun toDomain(model: TravelPaymentConfigFareDetailsUIModel): TravelFareDetailsConfigItem {
        return TravelFareDetailsConfigItem(
            baseFare = model.baseFare,
            finalFare = model.finalFare,
            promotionDiscount = model.promotionDiscount,
            currency = ServiceLocator.currencyMapper().toData(model.currency)
        )
    }

    fun toModel(model: TravelFareDetailsConfigItem): TravelPaymentConfigFareDetailsUIModel {
        return TravelPaymentConfigFareDetailsUIModel(
            baseFare = model.baseFare,
            finalFare = model.finalFare,
            promotionDiscount = model.promotionDiscount,
            currency = ServiceLocator.currencyMapper().toModel(model.currency)
        )
    }

    /**
     * Any UiModel of another type fails the cast with ClassCastException.
     */
    override fun map(model: UiModel): TravelFareDetailsConfigItem {
        return toDomain(model as TravelPaymentConfigFareDetailsUIModel)
    }
}
