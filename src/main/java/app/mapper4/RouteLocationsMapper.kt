/*
 * Builds the UI travel fare breakdown from the domain one, converting every amount through the
 * price mapper from ServiceLocator.
 */
package app.mapper4

import app.model2.TravelTripFareDetailsItem
import app.ui.model.TravelTripFareDetailsUiModel
import app.ui.model.UiModel

class RouteLocationsMapper : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) = toDomain(model as TravelTripFareDetailsUiModel)

    fun toDomain(model: TravelTripFareDetailsUiModel): TravelTripFareDetailsItem {
        throw UnsupportedOperationException()
    }

    fun toApi(model: TravelTripFareDetailsItem): TravelTripFareDetailsUiModel {
        // The final, base, convenience and seats base fares are always converted. promoDiscount is
        // optional, so a missing discount stays null instead of being passed to the price mapper.
        return TravelTripFareDetailsUiModel(
            finalFare = ServiceLocator.priceMapper().toModel(model.finalFare),
            baseFare = ServiceLocator.priceMapper().toModel(model.baseFare),
            convenienceFee = ServiceLocator.priceMapper().toModel(model.convenienceFee),
            seatsBaseFare = ServiceLocator.priceMapper().toModel(model.seatsBaseFare),
            promoDiscount = model.promoDiscount?.let { ServiceLocator.priceMapper().toModel(it) },
        )
    }

}
