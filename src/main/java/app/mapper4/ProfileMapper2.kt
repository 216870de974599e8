/*
 * Builds a BusinessMinoVioSummaryUiModel from the remote summary. The ETAs and price go through
 * ServiceLocator mappers, while the payment flag and corporate name are copied. The reverse
 * direction throws UnsupportedOperationException.
 */
package app.mapper4

import app.model2.BusinessMinoVioSummaryItem
import app.ui.model.BusinessMinoVioSummaryUiModel
import app.ui.model.UiModel

class ProfileMapper2 : Mapper<BusinessMinoVioSummaryUiModel, BusinessMinoVioSummaryItem> {

    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as BusinessMinoVioSummaryUiModel)
    }

    fun toRemote(model: BusinessMinoVioSummaryUiModel): BusinessMinoVioSummaryItem {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: BusinessMinoVioSummaryItem) =
        BusinessMinoVioSummaryUiModel(
            outboundTripETA = ServiceLocator.dateTimeMapper()
                .toModel(model.outboundTripETA),
            inboundTripETA = model.inboundTripETA?.let {
                // The inbound ETA is converted only when present, so a null remote value stays
                // null, while the outbound ETA above is always converted.
                ServiceLocator.dateTimeMapper().toModel(
                    it
                )
            },
            price = ServiceLocator.priceMapper().toModel(model.price),
            userPaymentEnabled = model.userPaymentEnabled,
            corporateName = model.corporateName
        )
}
