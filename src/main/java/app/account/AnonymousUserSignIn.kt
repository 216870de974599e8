/*
 * Signing in anonymously here only clears the anonymous user repository.
 */
package app.account

import app.interactor.AnonymousUserRepository

class AnonymousUserSignIn(private val anonymousUserRepo: AnonymousUserRepository) {
    suspend fun signInAnonymously() {
        anonymousUserRepo.clear()
    }
}
