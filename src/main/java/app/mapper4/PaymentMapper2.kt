/*
 * Turns a DeductionFeesItem into a DeductionFeesUiModel. Both fee amounts go through the shared
 * price mapper, and the seat count and the reschedule flag are copied over.
 */
package app.mapper4

import app.model2.DeductionFeesItem
import app.model2.PriceItem
import app.ui.model.DeductionFeesUiModel
import app.ui.model.UiModel

class PaymentMapper2 : Mapper<UiModel, Any> {
    override fun map(model: UiModel): Any {
        return toDomain(model as DeductionFeesUiModel)
    }

    fun toDomain(model: DeductionFeesUiModel): DeductionFeesItem {
        throw UnsupportedOperationException()
    }

    fun toModel(model: DeductionFeesItem): DeductionFeesUiModel {
        // The cancellation fee is rebuilt as a new PriceItem from just its amount and currency
        // before mapping, while rescheduleFees is passed as it is.
        val cancellationFee = ServiceLocator.ApiMapper.priceMapper()
            .toModel(PriceItem(model.cancellationFees.amount, model.cancellationFees.currency))
        val rescheduleFee = ServiceLocator.ApiMapper.priceMapper()
            .toModel(model.rescheduleFees)
        // The seat count is read from inside cancellationFees, not from the top-level item.
        val bookingCount = model.cancellationFees.deductedPackageSeatCount
        val isShowRescheduleCta = model.showRescheduleCTA
        return DeductionFeesUiModel(
            cancellationFees = cancellationFee,
            rescheduleFees = rescheduleFee,
            deductedPackageSeatCount = bookingCount,
            showRescheduleCTA = isShowRescheduleCta
        )
    }
}
