/*
 * Actions for an add-payment screen: an initial load, or submitting card details with an optional
 * document id.
 */
package io.galvito.presentation.features.booking.payment.add

import app.state.Named

sealed class AddPaymentIntent : Named {

    object InitialIntent : AddPaymentIntent()

    data class AddCardIntent(
        val cardNumber: String,
        val expiryDate: String,
        val cvc: String,
        val cardHolder: String,
        val documentId: String?
    ) :
        AddPaymentIntent()
}
