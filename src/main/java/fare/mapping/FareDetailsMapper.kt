/*
 * Converts fare details in both directions between TravelFareDetailsConfigItem and FareDetails.
 * Base fare, final fare and promotion discount are copied positionally. The currency goes through
 * ServiceLocator's currencyMapper: mapFromItem for item to FareDetails, and toModel for the
 * reverse.
 */
package fare.mapping

import app.mapper3.ItemMapper
import app.mapper3.ServiceLocator
import io.galvito.remote.api.models.requests.travel.booking.FareDetails
import cymevan.TravelFareDetailsConfigItem

class FareDetailsMapper: ItemMapper<TravelFareDetailsConfigItem, FareDetails> {
    override fun mapFromItem(model: TravelFareDetailsConfigItem): FareDetails {
        return FareDetails(
            model.baseFare,
            model.finalFare,
            model.promotionDiscount,
            ServiceLocator.currencyMapper().mapFromItem(model.currency)
        )
    }

    /**
     * Goes in the reverse direction of mapFromItem, passing the constructor arguments in the same
     * order.
     */
    fun fromModel(model: FareDetails): TravelFareDetailsConfigItem {
        return TravelFareDetailsConfigItem(
            model.baseFare,
            model.finalFare,
            model.promotionDiscount,
            ServiceLocator.currencyMapper().toModel(model.currency)
        )
    }
}
