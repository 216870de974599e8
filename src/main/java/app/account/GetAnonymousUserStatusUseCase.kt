/*
 * Wraps the anonymous user repository's load in a result type, so callers can tell a loaded status
 * apart from the not-initialized case.
 */
package app.account

import app.interactor.AnonymousUserRepository
import app.model2.AnonymousUserStatusItem
import io.galvito.cache.authentication.AnonymousUserInteractorNotInitialized

class GetAnonymousUserStatusUseCase(private val anonymousUserRepo: AnonymousUserRepository) {

    sealed class AvailabilityResult {
        data class Available(
            val status: AnonymousUserStatusItem,
        ) : AvailabilityResult()

        /**
         * Carries no data, so this single object serves every unavailable answer.
         */
        object Unavailable : AvailabilityResult()
    }

    suspend fun getAvailability(): AvailabilityResult {
        return try {
            val anonymousUserStatusItem = anonymousUserRepo.load()
            AvailabilityResult.Available(
                status = anonymousUserStatusItem,
            )
        } catch (throwable: AnonymousUserInteractorNotInitialized) {
            AvailabilityResult.Unavailable
        }
    }
}
