/*
 * Lists the payment-method selection actions: making a method the default, authorizing a card,
 * fetching the methods valid for a trip, and checking whether adding a card is enabled.
 */
package io.galvito.presentation.features.booking.payment.select

import app.state.Named
import app.ui.model.PaymentMethodUiModel
import app.ui.model.Trip

sealed class SelectPaymentMethodIntent : Named {

    data class SetDefaultPaymentMethodIntent(
        val paymentMethod: PaymentMethodUiModel
    ) : SelectPaymentMethodIntent()

    data class AuthorizeCardIntent(
        val cardId: String?
    ) : SelectPaymentMethodIntent()

    /**
     * Only the trip id and trip type are required; the station ids and search session id may be
     * null.
     */
    data class GetValidPaymentMethodsIntent(
        val tripId: String,
        val tripType: Trip.TripType,
        val pickUpStationId: String?,
        val dropoffStationId: String?,
        val searchSessionId: String?
    ) : SelectPaymentMethodIntent()

    object CheckAddCardEnabled : SelectPaymentMethodIntent()
}
