package io.galvito.usecases.miroNo

/**
 * Thrown when the user's city has no privacy (legal) config.
 */
public class NoLegalConfigException(message: String) : RuntimeException(message)
