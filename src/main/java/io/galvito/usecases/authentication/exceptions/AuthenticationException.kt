/*
 * Sealed authentication errors built on ResponseError.ApiErrorException, each carrying a title and
 * a message.
 */
package io.galvito.usecases.authentication.exceptions

import io.galvito.remote.api.errors.ResponseError

/**
 * The private constructor limits subclasses to those nested here.
 */
sealed class AuthenticationException private constructor(override val title: String, override val message: String) :
    ResponseError.ApiErrorException(title = title, message = message) {
    /**
     * Data class, so two instances with equal title and message compare equal.
     */
    data class EmailNotFoundException(override val title: String, override val message: String) :
        AuthenticationException(title, message)

    object ConsentWithdrawn :
        AuthenticationException(title = "Consent Withdrawn", message = "Deactivation request in progress")

    object UserNotFound :
        AuthenticationException(title = "User not found", message = "User not found")
}
