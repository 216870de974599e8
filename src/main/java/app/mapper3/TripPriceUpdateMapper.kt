package app.mapper3

import app.model2.SelectableItem
import app.model2.TripPrice
import io.galvito.remote.api.models.responses.TripPriceUpdateResponse

class TripPriceUpdateMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: TripPrice): TripPriceUpdateResponse {
        throw UnsupportedOperationException()
    }

    /**
     * Optional package cross-sell price and service fee stay null when absent; the other prices
     * are always mapped.
     */
    fun toDomain(model: TripPriceUpdateResponse): TripPrice {
        // One PriceRemoteMapper instance is reused for every price field of this response.
        val priceMapper = PriceRemoteMapper()
        return TripPrice(
            totalPrice = priceMapper.toDomain(model.totalPrice),
            subTotalPrice = priceMapper.toDomain(model.subtotalPrice),
            amountToPay = priceMapper.toDomain(model.amountToPay),
            crossSellPackagePrice = model.packageCrossSellPrice?.let { priceMapper.toDomain(it) },
            bookingPriceBreakdown = ServiceLocator2.instance.priceBreakdownRemoteMapper().toDomain(model.priceBreakDown),
            serviceFeeApplied = model.isServiceFeeApplied,
            serviceFee = model.serviceFee?.let { priceMapper.toDomain(it) }
        )
    }

    /**
     * Always throws, since toRemote is unsupported for this type.
     */
    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as TripPrice)
    }
}
