/*
 * Converts a TripPriceUpdateResponse into a TripPrice, turning each money amount into a domain
 * price and the price breakdown into its model through a sub-mapper from ServiceLocator2.instance.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TripPrice
import io.galvito.remote.api.models.responses.TripPriceUpdateResponse

class TripPriceUpdateMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: TripPrice): TripPriceUpdateResponse {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: TripPriceUpdateResponse): TripPrice {
        // One PriceMapper2 is created for each call and is shared by all the price fields.
        val priceMapper = PriceMapper2()
        // Total, subtotal and amount to pay are always converted, while the package cross-sell
        // price and the service fee stay null when the response omits them.
        return TripPrice(
            totalPrice = priceMapper.toDomain(model.totalPrice),
            subtotalPrice = priceMapper.toDomain(model.subtotalPrice),
            amountToPay = priceMapper.toDomain(model.amountToPay),
            packageCrossSellPrice = model.packageCrossSellPrice?.let { priceMapper.toDomain(it) },
            priceBreakDown = ServiceLocator2.instance.priceBreakdownRemoteMapper().toModel(model.priceBreakDown),
            isServiceFeeApplied = model.isServiceFeeApplied,
            serviceFee = model.serviceFee?.let { priceMapper.toDomain(it) }
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as TripPrice)
    }
}
