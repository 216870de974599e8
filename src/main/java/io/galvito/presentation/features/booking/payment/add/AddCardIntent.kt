/*
 * Bundles four card entry fields as plain strings; no checks happen here.
 */
package io.galvito.presentation.features.booking.payment.add

import app.state.Named

data class AddCardIntent (
    val cardNumber: String,
    val expiryDate: String,
    val cvc: String,
    val cardHolder: String
) : Named
