/*
 * Builds the UI receipt from a domain receipt item. The payment method goes through its own
 * mapper, and each money amount goes through the price mapper from ServiceLocator.
 */
package app.mapper4

import app.model2.ReceiptItem
import app.ui.model.ReceiptUiModel
import app.ui.model.UiModel

class TripMapper4 : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) = toDomain(model as ReceiptUiModel)

    fun toDomain(model: ReceiptUiModel): ReceiptItem {
        throw UnsupportedOperationException()
    }

    fun toApi(model: ReceiptItem): ReceiptUiModel {
        // Eight amounts are always converted, and the domain credits value lands in the UI credit
        // field. packagePrice and serviceFee are optional; when absent they stay null and never
        // reach the price mapper.
        return ReceiptUiModel(
            paymentMethod = ServiceLocator.paymentMethodTypeMapper().toModel(model.paymentMethod),
            total = ServiceLocator.priceMapper().toModel(model.total),
            baseFare = ServiceLocator.priceMapper().toModel(model.baseFare),
            promotion = ServiceLocator.priceMapper().toModel(model.promotion),
            credit = ServiceLocator.priceMapper().toModel(model.credits),
            debt = ServiceLocator.priceMapper().toModel(model.debt),
            extraPaid = ServiceLocator.priceMapper().toModel(model.extraPaid),
            commuterPackageDiscount = ServiceLocator.priceMapper().toModel(model.commuterPackageDiscount),
            rescheduleFee = ServiceLocator.priceMapper().toModel(model.rescheduleFee),
            packagePrice = model.packagePrice?.let { ServiceLocator.priceMapper().toModel(it) },
            serviceFee = model.serviceFee?.let { ServiceLocator.priceMapper().toModel(it) }
        )
    }

}
