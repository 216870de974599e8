/*
 * Checks a password with ValidatePasswordUseCase and throws InvalidPasswordException when it is
 * rejected; otherwise it passes the password on to RemoteApi.
 */
package io.galvito.usecases.authentication

import app.remote2.RemoteApi
import app.account.ValidatePasswordUseCase

class CreatePasswordForExistingUserUseCase(
    private val validatePasswordUseCase: ValidatePasswordUseCase,
    private val userRepo: RemoteApi
) {

    suspend fun createPassword(password: String) {
        // Runs before any remote call, so a rejected password reaches no RemoteApi method.
        if (!validatePasswordUseCase.isValidPassword(password)) throw InvalidPasswordException
        userRepo.fetchLocale(password)
    }

    object InvalidPasswordException : RuntimeException("Invalid password")

}
