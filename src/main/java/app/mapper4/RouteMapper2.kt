/*
 * Builds a TripPriceUiModel from a remote trip price. Total, subtotal and amount to pay go through
 * the price mapper, the breakdown goes through its own mapper, and the service-fee flag is copied.
 * toRemote throws UnsupportedOperationException.
 */
package app.mapper4

import app.model2.TripPrice
import app.ui.model.TripPriceUiModel
import app.ui.model.UiModel

class RouteMapper2 : Mapper<TripPriceUiModel, TripPrice> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as TripPriceUiModel)
    }

    fun toRemote(model: TripPriceUiModel): TripPrice {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: TripPrice) =
        TripPriceUiModel(
            totalPrice = ServiceLocator.priceMapper().toModel(model.totalPrice),
            subtotalPrice = ServiceLocator.priceMapper().toModel(model.subtotalPrice),
            amountToPay = ServiceLocator.priceMapper().toModel(model.amountToPay),
            packageCrossSellPrice = model.packageCrossSellPrice?.let {
                // The cross-sell price and the service fee are optional; each is converted only
                // when non-null, so absent values stay null in the UI model.
                ServiceLocator.priceMapper().toModel(it)
            },
            priceBreakDown = ServiceLocator.priceBreakdownMapper().toModel(model.priceBreakDown),
            isServiceFeeApplied = model.isServiceFeeApplied,
            serviceFee = model.serviceFee?.let { ServiceLocator.priceMapper().toModel(it) }
        )
}
