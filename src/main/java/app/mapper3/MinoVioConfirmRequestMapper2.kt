/*
 * Builds the remote confirm request for a MinoVio booking from the item the user filled in. Every
 * field except the payment method may be missing and is sent as null.
 */
package app.mapper3

import app.model2.MinoVioConfirmRequestItem
import io.galvito.remote.api.models.requests.MinoVioConfirmRequestRemote

class MinoVioConfirmRequestMapper2 : ItemMapper<MinoVioConfirmRequestItem, MinoVioConfirmRequestRemote> {

    override fun mapFromItem(model: MinoVioConfirmRequestItem): MinoVioConfirmRequestRemote {
        // Locations, price and dates are mapped only when present, through mappers from
        // serviceLocator, and otherwise stay null.
        val pickupLocation = model.pickupLocation?.let { serviceLocator.titledLocationMapper().mapFromItem(it) }
        val dropoffLocation = model.dropoffLocation?.let { serviceLocator.titledLocationMapper().mapFromItem(it) }
        // Only the id of the chosen bus type is sent, not the whole type.
        val busTypeId = model.selectedBusType?.id

        // The payment method is the one required field. If it is null, mapping stops with
        // IllegalStateException before any request object is built.
        val paymentMethod = model.paymentMethod?.let {
            MinoVioConfirmRequestRemote.PaymentMethod(
                    method = it.method,
                    reference = it.reference
            )
        } ?: run {
            throw IllegalStateException("Payment method must be selected before requesting private bus")
        }
        val expectedPrice = model.expectedPrice?.let { serviceLocator.priceMapper().mapFromItem(it) }
        val outBoundStartDate = model.outBoundStartDate?.let { serviceLocator.dateTimeMapper().mapFromItem(it) }
        val inboundStartDate = model.inboundStartDate?.let { serviceLocator.dateTimeMapper().mapFromItem(it) }
        // The arguments are positional, so their order must match the constructor parameters of
        // MinoVioConfirmRequestRemote.
        return MinoVioConfirmRequestRemote(
                pickupLocation, dropoffLocation,
                busTypeId, outBoundStartDate, inboundStartDate,
                paymentMethod,
                expectedPrice
        )

    }

}
