package io.galvito.presentation.features.booking.payment.add

import base.core.mvi.Intent2

/**
 * Fields are raw unvalidated strings, so format checks must happen downstream.
 */
data class AddCardIntent (
    val cardNumber: String,
    val expiryDate: String,
    val cvc: String,
    val cardHolder: String
) : Intent2
