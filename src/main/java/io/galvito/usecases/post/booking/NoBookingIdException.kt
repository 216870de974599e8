package io.galvito.usecases.post.booking

/**
 * This exception is thrown if there's no booking id
 */
public object NoBookingIdException: RuntimeException()
