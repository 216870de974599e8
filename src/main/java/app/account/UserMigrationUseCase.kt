/*
 * migrateUser makes a single RemoteApi.fetchFaq call and discards whatever it returns.
 */
package app.account

import app.interactor.AnonymousUserRepository
import app.remote2.RemoteApi

class UserMigrationUseCase(private val userRepo: RemoteApi,
                           private val anonymousUserRepo: AnonymousUserRepository) {
    suspend fun migrateUser() {
        userRepo.fetchFaq()
    }
}
