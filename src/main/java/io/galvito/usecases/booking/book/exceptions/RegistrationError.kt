/*
 * Models registration failures from the API as two closed cases, duplicate email or generic, each
 * carrying a title, message and registration code.
 */
package io.galvito.usecases.booking.book.exceptions

import io.galvito.remote.api.errors.ResponseError

sealed class RegistrationError(
    override val title: String?,
    override val message: String,
    private val registrationErrorCode: String
) : ResponseError.ApiErrorException(title, message) {
    /**
     * Data class equality and hashing use all three constructor values.
     */
    data class DuplicatedEmailError(
        override val title: String?,
        override val message: String,
        val registrationErrorCode: String
    ) : RegistrationError(title, message, registrationErrorCode)

    data class GenericRegistrationError(
        override val title: String?,
        override val message: String,
        val registrationErrorCode: String
    ) : RegistrationError(title, message, registrationErrorCode)
}
