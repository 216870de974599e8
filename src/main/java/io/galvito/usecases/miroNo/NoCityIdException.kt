package io.galvito.usecases.miroNo

/**
 * Thrown when the legal config is asked for while the user, or the user's city, is unknown.
 */
public class NoCityIdException(message: String) : RuntimeException(message)
