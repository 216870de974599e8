/*
 * Builds a MinoVioConfirmRequestItem from the UI confirm request, handing locations, dates, bus
 * type and price to mappers fetched from ServiceLocator.
 */
package app.mapper4

import app.model2.MinoVioConfirmRequestItem
import app.ui.model.MinoVioConfirmRequestUiModel

class BookingMapper3 : Mapper<MinoVioConfirmRequestUiModel, MinoVioConfirmRequestItem> {
    fun toDto(model: MinoVioConfirmRequestUiModel): MinoVioConfirmRequestItem {
        // Each field goes through let, so a null UI field stays null in the item and never reaches
        // a sub-mapper; the payment method is built inline from its method and reference.
        return MinoVioConfirmRequestItem(
            pickupLocation = model.pickupLocation?.let { ServiceLocator.titledLocationMapper().toDto(it) },
            dropoffLocation = model.dropoffLocation?.let { ServiceLocator.titledLocationMapper().toDto(it) },
            outBoundStartDate = model.outBoundStartDate?.let { ServiceLocator.dateTimeMapper().toData(it) },
            inboundStartDate = model.inboundStartDate?.let { ServiceLocator.dateTimeMapper().toData(it) },
            selectedBusType = model.selectedBusType?.let {  ServiceLocator.busTypeMapper().toDomain(it) },
            expectedPrice = model.expectedPrice?.let { ServiceLocator.priceMapper().toDto(it) },
            paymentMethod = model.paymentMethod?.let { MinoVioConfirmRequestItem.PaymentMethodItem(it.method, it.reference) },
        )
    }
}
