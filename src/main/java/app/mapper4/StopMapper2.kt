/*
 * Turns a MinoVioSummaryItem into its UI model. The outbound ETA and the price are always
 * converted, and the inbound ETA is converted only when present, otherwise it stays null.
 */
package app.mapper4

import app.model2.MinoVioSummaryItem
import app.ui.model.MinoVioSummaryUiModel

class StopMapper2 : Mapper<MinoVioSummaryUiModel, MinoVioSummaryItem> {
    fun toModel(model: MinoVioSummaryItem): MinoVioSummaryUiModel {
        return  MinoVioSummaryUiModel(
            outboundTripETA = ServiceLocator.dateTimeMapper().toModel(model.outboundTripETA),
            inboundTripETA = model.inboundTripETA?.let { ServiceLocator.dateTimeMapper().toModel(it) },
            price = ServiceLocator.priceMapper().toModel(model.price)
        )
    }

    fun toDto(model: MinoVioSummaryUiModel): MinoVioSummaryItem {
        throw UnsupportedOperationException()
    }
}
