/*
 * Runs the user migration first and then saves the anonymous user with AttachSubmit.
 */
package app.settings

import app.account.UpdateAnonymousUserStatusUseCase
import app.account.UserMigrationUseCase
import app.model2.AttachAction

interface SettingsEventHandler {
    val languageAction: UpdateAnonymousUserStatusUseCase
    val userFlow: UserMigrationUseCase

    /**
     * Both calls suspend in order; if migrateUser throws, saveAnonymousUser is never reached.
     */
    suspend fun dispatchAll() {
        userFlow.migrateUser()
        languageAction.saveAnonymousUser(AttachAction.AttachSubmit)
    }
}
