/*
 * A singleton exception for a rejected phone number, so every throw reuses the same instance.
 */
package io.galvito.presentation.features.booking.payment.wallet.mpesa

object InvalidPhoneNumberException : RuntimeException()
