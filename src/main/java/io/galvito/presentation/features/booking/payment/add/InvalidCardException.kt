package io.galvito.presentation.features.booking.payment.add

/** This class represents the exception thrown if card is not valid */
object InvalidCardException : Exception()
