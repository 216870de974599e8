/*
 * Assembles the app's TripInfoItem from the remote trip info. Four prices (total, subtotal, amount
 * to pay and the optional package cross-sell price) and the price breakdown are grouped into one
 * TripPrice. The category info, dynamic ride info and optional service fee are converted
 * separately through mappers from the shared ServiceLocator, while seat count, rating, lateness
 * and the service fee flag are copied unchanged.
 */
package app.mapper3

import app.model2.PriceItem
import app.model2.SelectableItem
import app.model2.TripCategoryInfoItem
import app.model2.TripInfoItem
import app.model2.TripPrice
import io.galvito.remote.api.models.TripInfoRemote

class TripInfoMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: TripInfoItem): TripInfoRemote = throw UnsupportedOperationException()

    fun toDomain(model: TripInfoRemote): TripInfoItem {

        val serviceLocator = ServiceLocator.Companion.instance

        val totalPrice = serviceLocator.priceMapper.toDomain(model.totalPrice)
        val subtotalPrice = serviceLocator.priceMapper.toDomain(model.subtotalPrice)

        // Only the trip category type goes through a mapper; the service category type is passed
        // on in its remote form.
        val tripCategoryItem =
            TripCategoryInfoItem(
                tripCategoryType = serviceLocator.tripCategoryTypeMapper.toModel(model.tripCategoryInfo.tripCategoryTypeRemote),
                serviceCategoryType = model.tripCategoryInfo.serviceCategoryTypeRemote
            )

        val amountToPay = serviceLocator.priceMapper.toDomain(model.amountToPay)

        // The optional parts, this cross-sell price, the dynamic ride info and the service fee,
        // stay null when absent rather than reaching their mappers.
        val packageCrossSellPrice: PriceItem? = model.packageCrossSellPrice?.let { priceRemote ->
            serviceLocator.priceMapper.toDomain(priceRemote)
        }
        val pricingBreakDown = serviceLocator.priceBreakDownMapper.toModel(model.priceBreakDown)

        val dynamicRideInfo = model.dynamicRideInfoRemote?.let {
            serviceLocator.dynamicRideInfoMapper.toModel(it)
        }

        val tripPrice = TripPrice(
            totalPrice = totalPrice,
            subtotalPrice = subtotalPrice,
            amountToPay = amountToPay,
            packageCrossSellPrice = packageCrossSellPrice,
            priceBreakDown = pricingBreakDown
        )

        // serviceFee and isServiceFeeApplied are taken separately from the remote model, so
        // neither is derived from the other.
        val serviceFee = model.serviceFee?.let { serviceFeeRemote ->
            serviceLocator.priceMapper.toDomain(serviceFeeRemote)
        }

        return TripInfoItem(
            tripPrice = tripPrice,
            availableSeatsCount = model.availableSeatsCount,
            rating = model.rating,
            busLateness = model.busLateness,
            tripCategoryInfo = tripCategoryItem,
            dynamicRideInfoItem = dynamicRideInfo,
            serviceFee = serviceFee,
            isServiceFeeApplied = model.isServiceFeeApplied
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as TripInfoItem)
}
