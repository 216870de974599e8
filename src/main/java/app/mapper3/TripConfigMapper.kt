/*
 * Assembles the app's trip configuration from the remote response by handing each nested part to
 * its own mapper on ServiceLocator: user debt, payment options, trip info, commuter package,
 * promotions, fare breakdown, cancellation policy and booking schema. Only
 * autoApplyPromoCodeFirstRide is copied directly. toRemote and mapFromItem throw
 * UnsupportedOperationException.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.TripConfigItem
import io.galvito.remote.api.models.responses.TripConfigRemote

class TripConfigMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: TripConfigItem): TripConfigRemote {
        throw UnsupportedOperationException()
    }

    fun toModel(model: TripConfigRemote): TripConfigItem {
        return TripConfigItem(
            userDebtItem = ServiceLocator.instance.getUserDebtMapper().toDomain(model.userDebt),
            paymentOptions = model.paymentOptions.map {
                ServiceLocator.instance.getPaymentOptionMapper().toDomain(it)
            },
            tripInfo = ServiceLocator.instance.getTripInfoMapper().toDomain(model.tripInfo),
            commuterPackageConfig = model.commuterPackageConfig?.let {
                ServiceLocator.instance.getCommuterPackageConfigMapper().toDomain(it)
            },
            promotions = model.promotions?.map {
                ServiceLocator.instance.getPromoCodeMapper().toDomain(it)
            },
            fareBreakdown = model.fareBreakdown?.let {
                ServiceLocator.instance.getFareBreakdownMapper().toDomain(it)
            },
            cancellationPolicy = model.cancellationPolicy?.let {
                ServiceLocator.instance.cancellationPolicyRemoteMapper.toDomain(it)
            },
            autoApplyPromoCodeFirstRide = model.autoApplyPromoCodeFirstRide,
            bookingSchema = model.bookingSchema?.let {
                ServiceLocator.instance.getPassengerDetailsUiSchemaMapper().toDomain(it)
            }
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        val value = toRemote(item as TripConfigItem)
        return value
    }
}
