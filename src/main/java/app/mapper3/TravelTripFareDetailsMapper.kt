/*
 * Builds a TravelTripFareDetailsItem from its remote form by running each fare component through
 * the price mapper from ServiceLocator.instance. toRemote throws UnsupportedOperationException,
 * and mapFromItem delegates to it, so it throws too.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TravelTripFareDetailsItem
import io.galvito.remote.api.models.responses.TravelTripFareDetailsRemote

class TravelTripFareDetailsMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: TravelTripFareDetailsItem): TravelTripFareDetailsRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: TravelTripFareDetailsRemote): TravelTripFareDetailsItem {
        return TravelTripFareDetailsItem(
            finalFare = ServiceLocator.instance.price.toDomain(model.finalFare),
            baseFare = ServiceLocator.instance.price.toDomain(model.baseFare),
            convenienceFee = ServiceLocator.instance.price.toDomain(model.convenienceFee),
            seatsBaseFare = ServiceLocator.instance.price.toDomain(model.seatsBaseFare),
            promoDiscount = model.promoDiscount?.let {
                ServiceLocator.instance.price.toDomain(it)
            }
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as TravelTripFareDetailsItem)

}
