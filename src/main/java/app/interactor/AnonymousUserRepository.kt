/*
 * Call order matters: clear first, then any number of save and load calls.
 */
package app.interactor

import app.model2.AnonymousUserStatusItem
import app.model2.AttachAction

/**
 * The anonymous (not yet registered) user's state: a session is started by [clear], read by
 * [load] and changed by [save].
 */
interface AnonymousUserRepository {

    /** Starts a fresh anonymous session. */
    suspend fun clear()

    /** The current status; throws AnonymousUserInteractorNotInitialized before [clear] has run. */
    suspend fun load(): AnonymousUserStatusItem

    /**
     * Applies one AttachAction, such as the AttachPhoneNumber, AttachRetry or AttachBack the login
     * screen sends.
     */
    suspend fun save(action: AttachAction)
}
