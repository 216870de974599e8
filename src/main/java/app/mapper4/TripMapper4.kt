package app.mapper4

import app.model2.ReceiptItem
import app.ui.model.ReceiptUiModel
import app.ui.model.UiModel

/**
 * Converts domain receipts to UI receipts, passing each amount through the shared price mapper.
 */
class TripMapper4 : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) = toDomain(model as ReceiptUiModel)

    fun toDomain(model: ReceiptUiModel): ReceiptItem {
        throw UnsupportedOperationException()
    }

    fun toApi(model: ReceiptItem): ReceiptUiModel {
        return ReceiptUiModel(
            paymentMethod = ServiceLocator.paymentMethodMapper().toApi(model.paymentMethod),
            total = ServiceLocator.priceMapper().toApi(model.total),
            baseFare = ServiceLocator.priceMapper().toApi(model.baseFare),
            promotion = ServiceLocator.priceMapper().toApi(model.promotion),
            credits = ServiceLocator.priceMapper().toApi(model.credits),
            debt = ServiceLocator.priceMapper().toApi(model.debt),
            extraPaid = ServiceLocator.priceMapper().toApi(model.extraPaid),
            commuterPackageDiscount = ServiceLocator.priceMapper().toApi(model.commuterPackageDiscount),
            rescheduleFee = ServiceLocator.priceMapper().toApi(model.rescheduleFee),
            packagePrice = model.packagePrice?.let { ServiceLocator.priceMapper().toApi(it) },
            serviceFee = model.serviceFee?.let { ServiceLocator.priceMapper().toApi(it) }
        )
    }

}
