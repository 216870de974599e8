/*
 * Builds the MinoVioConfirmRequestRemote request body from a MinoVioConfirmRequestItem, using
 * sub-mappers from ServiceLocator2.instance for locations, dates and price. mapFromItem casts a
 * SelectableItem to that item and calls toRemote.
 */
package app.mapper3

import app.model2.MinoVioConfirmRequestItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.requests.MinoVioConfirmRequestRemote

class MinoVioConfirmRequestMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: MinoVioConfirmRequestItem): MinoVioConfirmRequestRemote {
        val mapper = ServiceLocator2.instance
        // Each absent domain value is sent as null instead of being converted, and the selected
        // bus type contributes only its id.
        return MinoVioConfirmRequestRemote(
            pickup = model.pickupLocation?.let { mapper.titledLocationRemoteMapper().mapFromItem(it) },
            dropoff = model.dropoffLocation?.let { mapper.titledLocationRemoteMapper().mapFromItem(it) },
            selectedBusTypeId = model.selectedBusType?.id,
            outboundTripStartTime = model.outBoundStartDate?.let { mapper.dateTimeRemoteMapper().toRemote(it) },
            inboundTripStartTime = model.inboundStartDate?.let { mapper.dateTimeRemoteMapper().toRemote(it) },
            paymentMethod = model.paymentMethod?.let {
                // The payment method is copied field by field into the request's nested
                // PaymentMethod type, without a sub-mapper.
                MinoVioConfirmRequestRemote.PaymentMethod(
                    method = it.method,
                    reference = it.reference
                )
            },
            expectedPrice = model.expectedPrice?.let { mapper.priceRemoteMapper().toRemote(it) }
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as MinoVioConfirmRequestItem)
    }
}
