/*
 * Saves the given attach action through the anonymous user repository and returns nothing.
 */
package app.account

import app.interactor.AnonymousUserRepository
import app.model2.AttachAction

class UpdateAnonymousUserStatusUseCase(private val anonymousUserRepo: AnonymousUserRepository) {
    suspend fun saveAnonymousUser(anonymousUserStatus: AttachAction) {
        anonymousUserRepo.save(anonymousUserStatus)
    }
}
