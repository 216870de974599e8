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
            totalPrice = ServiceLocator.priceMapper().toDomain(model.totalPrice),
            subtotalPrice = ServiceLocator.priceMapper().toDomain(model.subtotalPrice),
            amountToPay = ServiceLocator.priceMapper().toDomain(model.amountToPay),
            packageCrossSellPrice = model.packageCrossSellPrice?.let {
                ServiceLocator.priceMapper().toDomain(it)
            },
            priceBreakDown = ServiceLocator.priceBreakdownMapper().toDomain(model.priceBreakDown),
            isServiceFeeApplied = model.isServiceFeeApplied,
            serviceFee = model.serviceFee?.let { ServiceLocator.priceMapper().toDomain(it) }
        )
}
