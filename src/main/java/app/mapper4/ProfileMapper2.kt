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
            outBoundTripETA = ServiceLocator.dateTimeMapper()
                .toDomain(model.outboundTripETA),
            inBoundTripETA = model.inboundTripETA?.let {
                ServiceLocator.dateTimeMapper().toDomain(
                    it
                )
            },
            price = ServiceLocator.priceMapper().toDomain(model.price),
            isUserPaymentEnabled = model.isUserPaymentEnabled,
            corporateName = model.corporateName
        )
}
